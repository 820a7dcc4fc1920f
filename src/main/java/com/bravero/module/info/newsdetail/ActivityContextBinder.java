/*
 * Used by LazyWebViewFunc. Each emitted object is cast to NewsDetailWebView and given the captured
 * Activity as its context, so any other type fails with ClassCastException.
 */
package com.bravero.module.info.newsdetail;

import android.app.Activity;

final class ActivityContextBinder implements rx.functions.Action1 {
    private final Activity activity;

    private ActivityContextBinder(Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(Activity activity) {
        return new ActivityContextBinder(activity);
    }

    @Override
    public void call(Object obj) {
        ((NewsDetailWebView) obj).setContext(activity);
    }
}
