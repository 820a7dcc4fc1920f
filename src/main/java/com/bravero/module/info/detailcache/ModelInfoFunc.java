/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns whatever
 * NewsStreamDataSource.toModelInfo produces for it, unchanged.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ModelInfoFunc implements rx.functions.Func1 {
    private static final ModelInfoFunc INSTANCE = new ModelInfoFunc();

    private ModelInfoFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.toModelInfo((RefactorNewsItemModel) x);
    }
}
