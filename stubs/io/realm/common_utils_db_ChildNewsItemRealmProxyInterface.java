package io.realm;

/**
 * Stand-in for the proxy interface Realm's annotation processor writes for
 * common.utils.db.ChildNewsItem (its field accessors).
 */
public interface common_utils_db_ChildNewsItemRealmProxyInterface {
    String realmGet$gid();

    String realmGet$parentGid();

    void realmSet$gid(String value);

    void realmSet$parentGid(String value);
}
