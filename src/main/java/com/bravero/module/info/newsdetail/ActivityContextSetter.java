/*
 * Callback that WebViewPool.obtainWebView applies to a freshly inflated web view when the pool
 * holds no context yet. It sets the captured Activity as that view's context.
 */
package com.bravero.module.info.newsdetail;

import android.app.Activity;

final class ActivityContextSetter implements rx.functions.Action1 {
    private final Activity activity;

    private ActivityContextSetter(Activity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(Activity activity) {
        return new ActivityContextSetter(activity);
    }

    @Override
    public void call(Object obj) {
        ((NewsDetailWebView) obj).setContext(activity);
    }
}
