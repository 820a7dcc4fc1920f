/*
 * Deferred fallback for loadPrefetch. It builds the remote load-more request only when subscribed,
 * so the page counter advances only when the database page was empty.
 */
package com.bravero.module.info.datasource;

final class PrefetchCallable implements rx.functions.Func0 {
    private final NewsListDataSource source;

    private PrefetchCallable(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func0 create(NewsListDataSource source) {
        return new PrefetchCallable(source);
    }

    @Override
    public Object call() {
        return NewsListDataSource.fetchMoreRemote(source);
    }
}
