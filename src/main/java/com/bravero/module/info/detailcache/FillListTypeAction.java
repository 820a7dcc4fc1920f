package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Gives an item without a gid its module id as gid.
 */
final class FillListTypeAction implements rx.functions.Action1 {
    private static final FillListTypeAction INSTANCE = new FillListTypeAction();

    private FillListTypeAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.fillMissingGid((RefactorNewsItemModel) x);
    }
}
