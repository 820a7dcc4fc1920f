/*
 * Shared stateless map step that casts each item to RefactorNewsItemModel and emits whatever the
 * static SpecialNewsDataSource.unwrapRefactorNews returns for it.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

final class RefactorNewsFunc implements rx.functions.Func1 {
    private static final RefactorNewsFunc INSTANCE = new RefactorNewsFunc();

    private RefactorNewsFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return SpecialNewsDataSource.unwrapRefactorNews((RefactorNewsItemModel) item);
    }
}
