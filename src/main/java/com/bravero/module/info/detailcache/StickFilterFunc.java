package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Keeps the items stuck to the top.
 */
final class StickFilterFunc implements rx.functions.Func1 {
    private static final StickFilterFunc INSTANCE = new StickFilterFunc();

    private StickFilterFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.isStick((RefactorNewsItemModel) x);
    }
}
