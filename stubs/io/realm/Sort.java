package io.realm;

/**
 * Stand-in for Realm Java's Sort (not loadable here).
 */
public enum Sort {
    ASCENDING, DESCENDING
}
