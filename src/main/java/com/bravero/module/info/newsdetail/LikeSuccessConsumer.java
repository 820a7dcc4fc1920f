/*
 * Success callback for a like request: each emitted ModelBase goes, with the activity captured at
 * creation, to SwipeNewsDetailActivity.onLikeResult; create returns a new instance each call.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

final class LikeSuccessConsumer implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private LikeSuccessConsumer(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new LikeSuccessConsumer(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onLikeResult(activity, (ModelBase) o);
    }
}
