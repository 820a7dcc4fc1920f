/*
 * Deferred task that captures one RefactorNewsItemModel when it is created. Each run calls
 * NewsStreamDataSource.onModelLoaded with that model. It ignores stream values and takes no input.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ModelLoadedAction implements rx.functions.Action0 {
    private final RefactorNewsItemModel model;

    private ModelLoadedAction(RefactorNewsItemModel refactorNewsItemModel) {
        this.model = refactorNewsItemModel;
    }

    public static rx.functions.Action0 create(RefactorNewsItemModel refactorNewsItemModel) {
        return new ModelLoadedAction(refactorNewsItemModel);
    }

    @Override
    public void call() {
        NewsStreamDataSource.onModelLoaded(model);
    }
}
