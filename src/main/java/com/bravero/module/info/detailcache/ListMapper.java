package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Prefetches the details of a fetched page; the page itself passes on unchanged.
 */
final class ListMapper implements rx.functions.Action1 {
    private final NewsStreamDataSource source;

    private ListMapper(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource newsStreamDataSource) {
        return new ListMapper(newsStreamDataSource);
    }

    @Override
    public void call(Object x) {
        source.prefetchNews((List) x);
    }
}
