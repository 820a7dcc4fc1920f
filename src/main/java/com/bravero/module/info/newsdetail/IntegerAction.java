/*
 * Wraps SwipeNewsDetailActivity.onShareCollectClick as an RxJava Action1 that is tied to one
 * activity and takes each emitted value as an Integer.
 */
package com.bravero.module.info.newsdetail;

/**
 * Forwards each Integer to onShareCollectClick with the captured activity.
 */
final class IntegerAction implements rx.functions.Action1 {
    private final SwipeNewsDetailActivity activity;

    private IntegerAction(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SwipeNewsDetailActivity activity) {
        return new IntegerAction(activity);
    }

    @Override
    public void call(Object p1) {
        // The cast is to the boxed Integer, so null passes here, while any other type throws
        // ClassCastException.
        SwipeNewsDetailActivity.onShareCollectClick(activity, (Integer) p1);
    }
}
