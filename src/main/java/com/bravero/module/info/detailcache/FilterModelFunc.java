/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns whatever
 * NewsStreamDataSource.filterModel yields for it. It adds no logic of its own.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class FilterModelFunc implements rx.functions.Func1 {
    private static final FilterModelFunc INSTANCE = new FilterModelFunc();

    private FilterModelFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.filterModel((RefactorNewsItemModel) x);
    }
}
