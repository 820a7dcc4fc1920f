/*
 * Wraps the static SwipeNewsDetailActivity.onLikeToggled helper as an RxJava Action1 and keeps the
 * single activity passed to create for every call.
 */
package com.bravero.module.info.newsdetail;

/**
 * Forwards each Boolean to onLikeToggled with the captured activity.
 */
final class BooleanAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private BooleanAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new BooleanAction(activity);
    }

    @Override
    public void call(Object p1) {
        // A value that is not a Boolean throws ClassCastException here, while null passes the cast
        // unchanged.
        SwipeNewsDetailActivity.onLikeToggled(activity, (Boolean) p1);
    }
}
