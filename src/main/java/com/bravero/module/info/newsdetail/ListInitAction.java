/*
 * Wraps SwipeNewsDetailActivity.refreshDetail as an RxJava Action1 tied to one activity, passing
 * emitted values through as plain Object.
 */
package com.bravero.module.info.newsdetail;

/**
 * Forwards any value, uncast, to refreshDetail with the captured activity.
 */
final class ListInitAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private ListInitAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new ListInitAction(activity);
    }

    @Override
    public void call(Object p1) {
        // There is no cast, so any value or null goes straight to refreshDetail, which alone
        // decides how it is used.
        SwipeNewsDetailActivity.refreshDetail(activity, p1);
    }
}
