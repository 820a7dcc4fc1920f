/*
 * Callback bound to one NewsListDataSource. It casts each emitted value to RefactorNewsItemModel
 * and passes it to that source's updateItem. A value of any other type throws ClassCastException.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class UpdateItemAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private UpdateItemAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Action1 create(NewsListDataSource newsListDataSource) {
        return new UpdateItemAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        source.updateItem((RefactorNewsItemModel) x);
    }
}
