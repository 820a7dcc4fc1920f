package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Keeps non-empty lists.
 */
final class ListFunc5 implements rx.functions.Func1 {
    private static final ListFunc5 INSTANCE = new ListFunc5();

    private ListFunc5() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return x != null && ((List) x).size() > 0;
    }
}
