/*
 * Bound to one activity at creation, this callback hands every emitted item, uncast, together with
 * that activity to SwipeNewsDetailActivity.onLikeCountClick; each create call makes a new
 * instance.
 */
package com.bravero.module.info.newsdetail;

final class InitViewConsumer3 implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private InitViewConsumer3(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new InitViewConsumer3(activity);
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.onLikeCountClick(activity, o);
    }
}
