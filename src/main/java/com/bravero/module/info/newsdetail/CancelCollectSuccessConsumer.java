package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * One instance per activity, since onCancelCollectResult receives that activity together with
 * the ModelBase result.
 */
final class CancelCollectSuccessConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private CancelCollectSuccessConsumer(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new CancelCollectSuccessConsumer(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onCancelCollectResult(activity, (ModelBase) o);
    }
}
