/*
 * Stateless shared mapper: it casts each value to RefactorNewsItemModel and returns the result of
 * NewsStreamDataSource.removeFromCache for it. A non-model input throws ClassCastException.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class RemoveFromCacheFunc implements rx.functions.Func1 {
    private static final RemoveFromCacheFunc INSTANCE = new RemoveFromCacheFunc();

    private RemoveFromCacheFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.removeFromCache((RefactorNewsItemModel) x);
    }
}
