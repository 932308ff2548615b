// Stand-in for Realm's DynamicRealm as handed to a migration: gives the stored schema.
package io.realm;

public class DynamicRealm {

    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    /** getSchema */
    public RealmSchema w() {
        return new RealmSchema(store);
    }
}
