/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns whatever
 * NewsListDataSource.prepareModel yields for it. It adds no logic of its own.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class PrepareModelFunc implements rx.functions.Func1 {
    private static final PrepareModelFunc INSTANCE = new PrepareModelFunc();

    private PrepareModelFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.prepareModel((RefactorNewsItemModel) x);
    }
}
