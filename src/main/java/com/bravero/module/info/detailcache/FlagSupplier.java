/*
 * Supplier for one NewsStreamDataSource. Each call reads from NewsListDbHelper.getNewsList, using
 * a fixed 12 and the source's channelId, and wraps the result with Observable.just.
 */
package com.bravero.module.info.detailcache;

import common.utils.db.NewsListDbHelper;

final class FlagSupplier implements rx.functions.Func0 {
    private final boolean enabled;
    private final NewsStreamDataSource source;

    private FlagSupplier(NewsStreamDataSource newsStreamDataSource, boolean enabled) {
        this.source = newsStreamDataSource;
        this.enabled = enabled;
    }

    public static rx.functions.Func0 create(NewsStreamDataSource newsStreamDataSource, boolean enabled) {
        return new FlagSupplier(newsStreamDataSource, enabled);
    }

    @Override
    public Object call() {
        // The first argument counts the items already held: with 20 cached and 5 prefetched it is
        // 25 when enabled and 20 when not. The read runs while call executes.
        return rx.Observable.just(NewsListDbHelper.getInstance().getNewsList(enabled ? source.newsCache.size() + source.prefetchedNews.size() : source.newsCache.size(), 12, source.channelId));
    }
}
