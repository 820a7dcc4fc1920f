package com.bravero.module.info.detailcache;

import android.app.Activity;

import com.bravero.module.info.newsdetail.WebViewPool;

import d.c.n;

final class WebSubjectFactory implements n {
    private final Activity activity;

    private WebSubjectFactory(Activity activity) {
        this.activity = activity;
    }

    public static n create(Activity activity) {
        return new WebSubjectFactory(activity);
    }

    @Override
    public Object call() {
        // Takes a web view from the shared WebViewPool for this activity instead of constructing
        // one here.
        return WebViewPool.getInstance().obtainWebView(activity);
    }
}
