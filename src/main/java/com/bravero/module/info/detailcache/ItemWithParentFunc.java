package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Pairs each item (and each child of a group) with the group holding it.
 */
final class ItemWithParentFunc implements rx.functions.Func1 {
    private static final ItemWithParentFunc INSTANCE = new ItemWithParentFunc();

    private ItemWithParentFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.toItemWithParent((RefactorNewsItemModel) x);
    }
}
