/*
 * Deferred task that captures one RefactorNewsItemModel. Each run calls
 * NewsListDataSource.deleteFromDb on that same model, so running it twice makes the call twice. It
 * takes no input.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ModelAction implements rx.functions.Action0 {
    private final RefactorNewsItemModel model;

    private ModelAction(RefactorNewsItemModel refactorNewsItemModel) {
        this.model = refactorNewsItemModel;
    }

    public static rx.functions.Action0 create(RefactorNewsItemModel refactorNewsItemModel) {
        return new ModelAction(refactorNewsItemModel);
    }

    @Override
    public void call() {

        NewsListDataSource.deleteFromDb(model);
    }
}
