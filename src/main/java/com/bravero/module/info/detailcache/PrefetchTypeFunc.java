/*
 * Shared stateless filter predicate that passes items of type 1 or 3, the only types whose detail
 * pages preloadOpenUrls prefetches.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class PrefetchTypeFunc implements rx.functions.Func1 {
    private static final PrefetchTypeFunc INSTANCE = new PrefetchTypeFunc();

    private PrefetchTypeFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.isPrefetchableType((RefactorNewsItemModel) o1);
    }
}
