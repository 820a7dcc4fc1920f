package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Stateless shared mapper; input must be ModelBase and is converted by hasCancelCollectResult.
 */
final class CancelCollectMapper implements rx.functions.Func1 {
    private static final CancelCollectMapper INSTANCE = new CancelCollectMapper();

    private CancelCollectMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.hasCancelCollectResult((ModelBase) o);
    }
}
