/*
 * Shared stateless action that casts each item to RefactorNewsItemModel and hands it to the static
 * SpecialNewsDataSource.recordRefactorNews.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

final class RefactorNewsAction implements rx.functions.Action1 {
    private static final RefactorNewsAction INSTANCE = new RefactorNewsAction();

    private RefactorNewsAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        SpecialNewsDataSource.recordRefactorNews((RefactorNewsItemModel) item);
    }
}
