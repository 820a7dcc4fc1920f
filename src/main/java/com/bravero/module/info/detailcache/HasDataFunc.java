package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Keeps items that have data.
 */
final class HasDataFunc implements rx.functions.Func1 {
    private static final HasDataFunc INSTANCE = new HasDataFunc();

    private HasDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.hasData((RefactorNewsItemModel) x);
    }
}
