package com.bravero.module.info.detailcache;

import android.text.TextUtils;
import common.utils.model.RefactorNewsItemModel;

/**
 * Keeps items with an open url.
 */
final class ModelFunc5 implements rx.functions.Func1 {
    private static final ModelFunc5 INSTANCE = new ModelFunc5();

    private ModelFunc5() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return !TextUtils.isEmpty(((RefactorNewsItemModel) x).getOpen_url());
    }
}
