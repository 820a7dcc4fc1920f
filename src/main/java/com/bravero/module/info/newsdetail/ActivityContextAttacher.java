package com.bravero.module.info.newsdetail;

import android.app.Activity;

/**
 * Rebinds a pooled view, built with the pool's context, to the activity now using it.
 */
final class ActivityContextAttacher implements d.c.c_2 {
    private final Activity activity;

    private ActivityContextAttacher(Activity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(Activity activity) {
        return new ActivityContextAttacher(activity);
    }

    @Override
    public void call(Object webView) {
        ((NewsDetailWebView) webView).setContext(activity);
    }
}
