package com.bravero.module.info.detailcache;

final class SupplierFunc implements d.c.n {
    private final NewsListDataSource source;

    private SupplierFunc(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static d.c.n create(NewsListDataSource newsListDataSource) {
        return new SupplierFunc(newsListDataSource);
    }

    @Override
    public Object call() {
        // Takes no input, and each call runs loadCachedOrFetch again, so results are not memoized
        // here.
        return source.loadCachedOrFetch();
    }
}
