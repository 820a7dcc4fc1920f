package com.bravero.module.info.detailcache;

/**
 * Fetches more remote items when the local list is empty.
 */
final class FetchMoreFunc implements rx.functions.Func0 {
    private final NewsListDataSource source;

    private FetchMoreFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func0 create(NewsListDataSource source) {
        return new FetchMoreFunc(source);
    }

    @Override
    public Object call() {
        return NewsListDataSource.fetchMore(source);
    }
}
