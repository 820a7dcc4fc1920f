package io.realm;

/**
 * Stand-in for Realm Java's DynamicRealm (not loadable here): the schema of a store being migrated.
 */
public class DynamicRealm {
    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        store.schema.store = store;
        return store.schema;
    }
}
