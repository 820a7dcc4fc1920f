/*
 * Stateless predicate that passes only non-null lists with at least one element.
 */
package com.bravero.module.live.information_stream.datasource;

import java.util.List;

final class NonEmptyListFilter implements rx.functions.Func1 {
    private static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    private NonEmptyListFilter() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        // null and [] give false, [x] gives true; the null check comes first, so size is never
        // called on null.
        return (list != null && list.size() > 0);
    }
}
