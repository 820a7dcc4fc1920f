package com.bravero.module.info.detailcache;

import java.util.List;

final class ListMapper implements rx.functions.Func1 {
    private final NewsStreamDataSource source;

    private ListMapper(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static rx.functions.Func1 create(NewsStreamDataSource newsStreamDataSource) {
        return new ListMapper(newsStreamDataSource);
    }

    @Override
    public Object call(Object x) {
        // The return value of prefetchNews becomes this step's output, and this wrapper does not
        // copy the list.
        return source.prefetchNews((List) x);

    }
}
