/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns, unchanged,
 * whatever NewsStreamDataSource.checkModel gives for it.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class CheckModelFunc implements rx.functions.Func1 {
    private static final CheckModelFunc INSTANCE = new CheckModelFunc();

    private CheckModelFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.checkModel((RefactorNewsItemModel) x);
    }
}
