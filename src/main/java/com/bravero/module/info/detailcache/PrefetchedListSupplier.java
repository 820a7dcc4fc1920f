package com.bravero.module.info.detailcache;

final class PrefetchedListSupplier implements d.c.n {
    private final NewsListDataSource source;

    private PrefetchedListSupplier(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static d.c.n create(NewsListDataSource newsListDataSource) {
        return new PrefetchedListSupplier(newsListDataSource);
    }

    @Override
    public Object call() {
        // Reads getPrefetchedList on each call, so callers see the source's state at call time.
        return source.getPrefetchedList();
    }
}
