/*
 * Stateless shared callback: it casts each emitted value to RefactorNewsItemModel and passes it to
 * NewsStreamDataSource.applyModel. A value of any other type throws ClassCastException.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ApplyModelAction implements rx.functions.Action1 {
    private static final ApplyModelAction INSTANCE = new ApplyModelAction();

    private ApplyModelAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        NewsStreamDataSource.applyModel((RefactorNewsItemModel) x);
    }
}
