package com.bravero.module.info.datasource;

import common.utils.db.NewsListDbHelper;

import d.e_2;

final class LoadDbNewsCallable implements d.c.n {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private LoadDbNewsCallable(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static d.c.n create(NewsListDataSource source, boolean loadMore) {
        return new LoadDbNewsCallable(source, loadMore);
    }

    @Override
    public Object call() {
        // Skips rows already held. Example: 24 cached and 12 prefetched gives offset 36 for
        // load-more, or 24 otherwise. Each read asks for 12 rows.
        int offset = 0;
        if (loadMore) {
            offset = source.cachedNews.size() + source.prefetchedNews.size();
        } else {
            offset = source.cachedNews.size();
        }
        return e_2.b(
                NewsListDbHelper.getInstance().getNewsList(offset,
                        12, source.cid)
        );
    }
}
