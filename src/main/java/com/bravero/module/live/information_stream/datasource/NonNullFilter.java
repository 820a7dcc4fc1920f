/*
 * Stateless predicate that lets a value through only when it is not null; ChatDataSource uses it
 * to drop a null history result.
 */
package com.bravero.module.live.information_stream.datasource;

final class NonNullFilter implements rx.functions.Func1 {
    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o != null;
    }
}
