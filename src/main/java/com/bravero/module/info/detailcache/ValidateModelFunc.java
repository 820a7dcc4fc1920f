/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns the result of
 * NewsListDataSource.validateModel for it, unchanged.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ValidateModelFunc implements rx.functions.Func1 {
    private static final ValidateModelFunc INSTANCE = new ValidateModelFunc();

    private ValidateModelFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.validateModel((RefactorNewsItemModel) x);
    }
}
