package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Stateless shared mapper; ModelBase input is converted by hasCollectResult, other types fail
 * the cast.
 */
final class CollectMapper implements rx.functions.Func1 {
    private static final CollectMapper INSTANCE = new CollectMapper();

    private CollectMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.hasCollectResult((ModelBase) o);
    }
}
