/*
 * Wraps SwipeNewsDetailActivity.onLikeClick as an RxJava Action1 tied to one activity, passing
 * each emitted value through as plain Object.
 */
package com.bravero.module.info.newsdetail;

/**
 * Forwards any value, uncast, to onLikeClick with the captured activity.
 */
final class InitViewAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private InitViewAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new InitViewAction(activity);
    }

    @Override
    public void call(Object p1) {
        // No cast happens here, so how the value is interpreted, and whether null is accepted, is
        // left entirely to onLikeClick.
        SwipeNewsDetailActivity.onLikeClick(activity, p1);
    }
}
