/*
 * RxJava callback that gives a fixed Activity to each NewsDetailWebView it receives. WebViewPool
 * applies it to web views it takes from its queue.
 */
package com.bravero.module.info.newsdetail;

import android.app.Activity;

final class ActivityContextAttacher implements rx.functions.Action1 {
    private final Activity activity;

    private ActivityContextAttacher(Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(Activity activity) {
        return new ActivityContextAttacher(activity);
    }

    @Override
    public void call(Object webView) {
        ((NewsDetailWebView) webView).setContext(activity);
    }
}
