package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Hands each ModelBase to _lambda$null$43 for the captured activity.
 */
final class ModelAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private ModelAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new ModelAction(activity);
    }

    @Override
    public void call(Object p1) {
        SwipeNewsDetailActivity._lambda$null$43(activity, (ModelBase) p1);
    }
}
