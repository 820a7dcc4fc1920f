/*
 * Rx filter predicate that passes only a non-null list with at least one element, so a null or
 * empty reply emits nothing downstream.
 */
package com.bravero.module.wemedia.feed;

import java.util.List;

final class NonEmptyListFilter implements rx.functions.Func1 {

    private static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    private NonEmptyListFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return o != null && ((List<Object>) o).size() > 0;
    }
}
