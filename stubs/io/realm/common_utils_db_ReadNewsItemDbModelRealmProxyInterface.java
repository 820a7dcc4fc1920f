package io.realm;

/**
 * Stand-in for the proxy interface Realm's annotation processor writes for
 * common.utils.db.ReadNewsItemDbModel (its field accessors).
 */
public interface common_utils_db_ReadNewsItemDbModelRealmProxyInterface {
    String realmGet$extraJson();

    String realmGet$gid();

    Long realmGet$readTime();

    int realmGet$type();

    void realmSet$extraJson(String value);

    void realmSet$gid(String value);

    void realmSet$readTime(Long value);

    void realmSet$type(int value);
}
