/*
 * Deferred factory for loadWebPage that asks the shared WebViewPool for a web view bound to the
 * activity each time it is subscribed.
 */
package com.bravero.module.info.detailcache;

import android.app.Activity;

import com.bravero.module.info.newsdetail.WebViewPool;

import rx.functions.Func0;

final class WebSubjectFactory implements Func0 {
    private final Activity activity;

    private WebSubjectFactory(Activity activity) {
        this.activity = activity;
    }

    public static Func0 create(Activity activity) {
        return new WebSubjectFactory(activity);
    }

    @Override
    public Object call() {
        return WebViewPool.getInstance().obtainWebView(activity);
    }
}
