package com.bravero.module.info.detailcache;

/**
 * Serves the cached or stored list for a local load.
 */
final class ItemFunc3 implements rx.functions.Func1 {
    private final NewsStreamDataSource source;

    private ItemFunc3(NewsStreamDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsStreamDataSource source) {
        return new ItemFunc3(source);
    }

    @Override
    public Object call(Object x) {
        return source.loadCacheOrNetwork();
    }
}
