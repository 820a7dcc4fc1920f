/*
 * Zero-argument factory bound to one NewsListDataSource. Every call returns
 * source.getPrefetchedList() afresh, so the current list is read each time and none is kept here.
 */
package com.bravero.module.info.detailcache;

final class PrefetchedListSupplier implements rx.functions.Func0 {
    private final NewsListDataSource source;

    private PrefetchedListSupplier(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Func0 create(NewsListDataSource newsListDataSource) {
        return new PrefetchedListSupplier(newsListDataSource);
    }

    @Override
    public Object call() {
        return source.getPrefetchedList();
    }
}
