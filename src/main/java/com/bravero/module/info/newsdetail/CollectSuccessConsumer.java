/*
 * Success callback for a collect request: each emitted ModelBase is forwarded, along with the
 * activity captured at creation, to SwipeNewsDetailActivity.onCollectResult.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

/**
 * Created per activity because onCollectResult needs that activity alongside the ModelBase
 * result.
 */
final class CollectSuccessConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private CollectSuccessConsumer(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new instance on every call, and an emission that is not a ModelBase fails the cast
     * in call.
     */
    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new CollectSuccessConsumer(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onCollectResult(activity, (ModelBase) o);
    }
}
