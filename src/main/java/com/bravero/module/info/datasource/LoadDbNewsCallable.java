/*
 * Deferred database read for NewsListDataSource.loadLocalNews. Each subscription computes a row
 * offset from the source's in-memory lists and emits one list from getNewsList for the source's
 * cid, passing the fixed argument 12.
 */
package com.bravero.module.info.datasource;

import common.utils.db.NewsListDbHelper;

import rx.Observable;

final class LoadDbNewsCallable implements rx.functions.Func0 {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private LoadDbNewsCallable(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Func0 create(NewsListDataSource source, boolean loadMore) {
        return new LoadDbNewsCallable(source, loadMore);
    }

    @Override
    public Object call() {
        // Example: 10 cached and 5 prefetched items give offset 15 with loadMore and offset 10
        // without.
        int offset = 0;
        if (loadMore) {
            offset = source.cachedNews.size() + source.prefetchedNews.size();
        } else {
            offset = source.cachedNews.size();
        }
        return Observable.just(
                NewsListDbHelper.getInstance().getNewsList(offset,
                        12, source.cid)
        );
    }
}
