package io.realm;

/**
 * Stand-in for Realm Java's RealmMigration (not loadable here).
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
