/*
 * Deferred factory that WebViewPool uses as its fallback when no queued web view is available.
 * Each call builds a new observable around a freshly inflated view.
 */
package com.bravero.module.info.newsdetail;

import android.app.Activity;

import rx.Observable;

final class LazyWebViewFunc implements rx.functions.Func0 {
    private final Activity activity;
    private final WebViewPool pool;

    private LazyWebViewFunc(WebViewPool pool, Activity activity) {
        this.pool = pool;
        this.activity = activity;
    }

    public static rx.functions.Func0 create(WebViewPool pool, Activity activity) {
        return new LazyWebViewFunc(pool, activity);
    }

    @Override
    public Object call() {
        // The view is inflated from the pool's stored context, which must be an Activity, and is
        // rebound to the requesting activity when emitted.
        return Observable.just(pool.createWebView((Activity) pool.context)).doOnNext(ActivityContextBinder.create(activity));
    }

}
