package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Keeps the item types whose detail is prefetched (1 and 3).
 */
final class ModelFunc6 implements rx.functions.Func1 {
    private static final ModelFunc6 INSTANCE = new ModelFunc6();

    private ModelFunc6() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        int type = ((RefactorNewsItemModel) x).getType();
        return type == 1 || type == 3;
    }
}
