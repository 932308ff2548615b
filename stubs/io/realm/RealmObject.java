// Stand-in for Realm's RealmObject base class: an in-memory row.
package io.realm;

public abstract class RealmObject {

    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object is not managed by Realm");
        // No write-transaction check; Realm throws when an object is deleted outside one.
        store.remove(this);
    }
}
