/*
 * Stateless singleton predicate that lets a list through only when it is non-null and has at least
 * one element; a null or empty list yields false.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class NonEmptyListFilter implements rx.functions.Func1 {
    private static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    private NonEmptyListFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final List items = (List) o;
        return items != null && items.size() > 0;
    }
}
