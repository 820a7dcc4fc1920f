/*
 * Shared stateless filter predicate that keeps items that are non-null and carry a non-empty open
 * URL, so only those reach the type check and detail prefetch.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class HasOpenUrlFunc implements rx.functions.Func1 {
    private static final HasOpenUrlFunc INSTANCE = new HasOpenUrlFunc();

    private HasOpenUrlFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.hasOpenUrl((RefactorNewsItemModel) o1);
    }
}
