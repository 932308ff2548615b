// Stand-in for Realm's RealmObject base class (obfuscated name j1): an in-memory row.
package io.realm;

public abstract class j1 {

    transient Realm.Store store;

    /** deleteFromRealm */
    public final void C1() {
        if (store == null) throw new IllegalStateException("Object is not managed by Realm");
        store.remove(this);
    }
}
