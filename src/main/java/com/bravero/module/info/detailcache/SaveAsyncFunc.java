package com.bravero.module.info.detailcache;

import java.util.List;

final class SaveAsyncFunc implements d.c.o {
    private final NewsListDataSource source;

    private SaveAsyncFunc(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static d.c.o create(NewsListDataSource newsListDataSource) {
        return new SaveAsyncFunc(newsListDataSource);
    }

    @Override
    public Object call(Object x) {
        // The return value of saveAsync becomes the output, and this wrapper neither waits nor
        // copies the list.
        return source.saveAsync((List) x);
    }
}
