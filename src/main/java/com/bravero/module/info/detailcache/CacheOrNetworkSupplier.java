/*
 * Zero-argument factory bound to one NewsStreamDataSource. Every call runs
 * source.loadCacheOrNetwork() again and returns that result, so this object keeps no earlier
 * result.
 */
package com.bravero.module.info.detailcache;

final class CacheOrNetworkSupplier implements rx.functions.Func0 {
    private final NewsStreamDataSource source;

    private CacheOrNetworkSupplier(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static rx.functions.Func0 create(NewsStreamDataSource newsStreamDataSource) {
        return new CacheOrNetworkSupplier(newsStreamDataSource);
    }

    @Override
    public Object call() {
        return source.loadCacheOrNetwork();
    }
}
