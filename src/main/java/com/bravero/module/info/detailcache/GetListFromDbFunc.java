/*
 * Deferred supplier bound to a data source and a prefetch flag that returns readFromDb's
 * Observable. Wrapped in Observable.defer, it makes the database read happen at subscription time,
 * on the subscribing scheduler.
 */
package com.bravero.module.info.detailcache;

final class GetListFromDbFunc implements rx.functions.Func0 {
    private final NewsListDataSource source;
    private final boolean prefetch;

    private GetListFromDbFunc(NewsListDataSource source, boolean prefetch) {
        this.source = source;
        this.prefetch = prefetch;
    }

    public static rx.functions.Func0 create(NewsListDataSource source, boolean prefetch) {
        return new GetListFromDbFunc(source, prefetch);
    }

    @Override
    public Object call() {
        return NewsListDataSource.readFromDb(this.source, this.prefetch);
    }
}
