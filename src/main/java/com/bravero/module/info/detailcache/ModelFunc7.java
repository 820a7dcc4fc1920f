package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Keeps items that have data.
 */
final class ModelFunc7 implements rx.functions.Func1 {
    private static final ModelFunc7 INSTANCE = new ModelFunc7();

    private ModelFunc7() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return ((RefactorNewsItemModel) x).getData() != null;
    }
}
