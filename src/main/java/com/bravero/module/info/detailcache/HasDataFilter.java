/*
 * Singleton predicate that drops null results and results with null data, so ChangedFilter, which
 * runs after it, can read the data directly.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.news.Result;

import rx.functions.Func1;

final class HasDataFilter implements Func1 {

    private static final HasDataFilter instance = new HasDataFilter();

    private HasDataFilter() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object result) {
        return result != null && ((Result<?>)result).getData() != null;
    }
}
