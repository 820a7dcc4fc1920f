/*
 * Wraps SwipeNewsDetailActivity.onShareClick as an RxJava Action1 tied to one activity, passing
 * emitted values through as plain Object.
 */
package com.bravero.module.info.newsdetail;

/**
 * Forwards any value, uncast, to onShareClick with the captured activity.
 */
final class ImageInitAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private ImageInitAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new ImageInitAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Without a cast, a value of any type, including null, reaches onShareClick unchanged, so
        // no ClassCastException can arise here.
        SwipeNewsDetailActivity.onShareClick(activity, p1);
    }
}
