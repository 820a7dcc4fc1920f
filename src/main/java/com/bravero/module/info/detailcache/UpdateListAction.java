/*
 * Callback bound to one NewsListDataSource. It casts each emitted value to List and forwards it to
 * that source's updateList, sending nothing downstream.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class UpdateListAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private UpdateListAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Action1 create(NewsListDataSource newsListDataSource) {
        return new UpdateListAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        source.updateList((List) x);
    }
}
