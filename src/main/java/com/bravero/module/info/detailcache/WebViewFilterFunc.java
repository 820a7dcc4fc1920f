/*
 * Predicate for fetchWebView that ignores the web view and passes only while the loader's
 * currentGid is non-empty and equals the requested gid.
 */
package com.bravero.module.info.detailcache;

import android.text.TextUtils;

import rx.functions.Func1;

final class WebViewFilterFunc implements Func1 {

    private final NewsDetailCache.WebDetailLoader loader;
    private final String gid;

    private WebViewFilterFunc(NewsDetailCache.WebDetailLoader loader, String gid) {
        this.loader = loader;
        this.gid = gid;
    }

    public static Func1 create(NewsDetailCache.WebDetailLoader loader, String gid) {
        return new WebViewFilterFunc(loader, gid);
    }

    @Override
    public Object call(Object webView) {
        // Example: after loadWebPage for gid x, fetchWebView("x") passes once. WebViewAction then
        // nulls currentGid, so a second fetchWebView("x") completes with no view.
        return !TextUtils.isEmpty(loader.currentGid) && loader.currentGid.equals(gid);
    }
}
