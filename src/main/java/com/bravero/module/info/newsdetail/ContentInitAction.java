/*
 * Wraps SwipeNewsDetailActivity.onCollectClick as an RxJava Action1 tied to one activity, passing
 * emitted values through as plain Object.
 */
package com.bravero.module.info.newsdetail;

/**
 * Forwards any value, uncast, to onCollectClick with the captured activity.
 */
final class ContentInitAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private ContentInitAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new ContentInitAction(activity);
    }

    @Override
    public void call(Object p1) {
        // No cast is made, so any type, including null, reaches onCollectClick, and that method
        // alone decides what the value means.
        SwipeNewsDetailActivity.onCollectClick(activity, p1);
    }
}
