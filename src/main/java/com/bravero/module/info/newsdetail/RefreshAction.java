/*
 * Wraps SwipeNewsDetailActivity.onShareWindowClosed as an RxJava Action0 bound to the single
 * activity passed to create.
 */
package com.bravero.module.info.newsdetail;

/**
 * No-argument action that runs onShareWindowClosed on the captured activity.
 */
final class RefreshAction implements rx.functions.Action0 {
    private final SwipeNewsDetailActivity activity;

    private RefreshAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(SwipeNewsDetailActivity activity) {
        return new RefreshAction(activity);
    }

    @Override
    public void call() {
        // Action0 takes no input, so each call repeats the same notification for that one
        // activity.
        SwipeNewsDetailActivity.onShareWindowClosed(activity);
    }
}
