/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns whatever
 * NewsListDataSource.updateModelState yields for it. It holds no model of its own.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class UpdateModelStateFunc implements rx.functions.Func1 {
    private static final UpdateModelStateFunc INSTANCE = new UpdateModelStateFunc();

    private UpdateModelStateFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.updateModelState((RefactorNewsItemModel) x);
    }
}
