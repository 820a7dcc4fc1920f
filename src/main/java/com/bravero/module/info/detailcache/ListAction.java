package com.bravero.module.info.detailcache;

import java.util.List;

final class ListAction implements d.c.c_2 {
    private final NewsListDataSource source;

    private ListAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static d.c.c_2 create(NewsListDataSource newsListDataSource) {
        return new ListAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        // Raw List cast: element types are unchecked here and only fail where onListReceived uses
        // them.
        source.onListReceived((List) x);
    }
}
