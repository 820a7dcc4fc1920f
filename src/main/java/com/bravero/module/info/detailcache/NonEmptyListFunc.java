/*
 * Shared stateless filter predicate that passes only non-null, non-empty lists; loadLocalList uses
 * it so an empty database read emits nothing.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class NonEmptyListFunc implements rx.functions.Func1 {
    private static final NonEmptyListFunc INSTANCE = new NonEmptyListFunc();

    private NonEmptyListFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.isNotEmpty((List) o1);
    }
}
