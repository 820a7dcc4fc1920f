package io.realm;

/**
 * Stand-in for Realm Java's FieldAttribute (not loadable here).
 */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
