package com.bravero.module.info.detailcache;

import java.util.List;

final class ListMapper implements d.c.o {
    private final NewsStreamDataSource source;

    private ListMapper(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static d.c.o create(NewsStreamDataSource newsStreamDataSource) {
        return new ListMapper(newsStreamDataSource);
    }

    @Override
    public Object call(Object x) {
        // The return value of prefetchNews becomes this step's output, and this wrapper does not
        // copy the list.
        return source.prefetchNews((List) x);

    }
}
