/*
 * Callback bound to one NewsListDataSource. It casts each emitted value to List and passes it to
 * that source's updateCursor, sending nothing downstream.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class UpdateCursorAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private UpdateCursorAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Action1 create(NewsListDataSource newsListDataSource) {
        return new UpdateCursorAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        source.updateCursor((List) x);
    }
}
