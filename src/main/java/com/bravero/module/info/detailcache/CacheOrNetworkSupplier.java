package com.bravero.module.info.detailcache;

final class CacheOrNetworkSupplier implements d.c.n {
    private final NewsStreamDataSource source;

    private CacheOrNetworkSupplier(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static d.c.n create(NewsStreamDataSource newsStreamDataSource) {
        return new CacheOrNetworkSupplier(newsStreamDataSource);
    }

    @Override
    public Object call() {
        // Takes no input, and every call goes to loadCacheOrNetwork again, so nothing is
        // remembered between calls.
        return source.loadCacheOrNetwork();
    }
}
