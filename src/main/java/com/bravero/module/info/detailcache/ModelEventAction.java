/*
 * Stateless shared callback: it casts each emitted value to RefactorNewsItemModel and passes it to
 * NewsListDataSource.onModelEvent. It sends nothing back downstream.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ModelEventAction implements rx.functions.Action1 {
    private static final ModelEventAction INSTANCE = new ModelEventAction();

    private ModelEventAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.onModelEvent((RefactorNewsItemModel) x);
    }
}
