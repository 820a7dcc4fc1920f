/*
 * Callback bound to one NewsListDataSource that forwards each emitted List to onListReceived. The
 * raw List cast checks no element types, so a wrong element type only shows up later.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class ListAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private ListAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Action1 create(NewsListDataSource newsListDataSource) {
        return new ListAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        source.onListReceived((List) x);
    }
}
