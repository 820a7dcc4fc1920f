package com.bravero.module.info.detailcache;

import common.utils.db.NewsListDbHelper;
import common.utils.model.RefactorNewsItemModel;

/**
 * Deletes a removed item from the database.
 */
final class ModelAction5 implements rx.functions.Action0 {
    private final RefactorNewsItemModel model;

    private ModelAction5(RefactorNewsItemModel model) {
        this.model = model;
    }

    public static rx.functions.Action0 create(RefactorNewsItemModel model) {
        return new ModelAction5(model);
    }

    @Override
    public void call() {
        NewsListDbHelper.getInstance().delete(model);
    }
}
