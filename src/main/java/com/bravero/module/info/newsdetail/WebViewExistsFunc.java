/*
 * Predicate applied after the cached and pooled web view streams are concatenated; it passes only
 * non-null items, so the fragment's take(1) picks the first real view.
 */
package com.bravero.module.info.newsdetail;

final class WebViewExistsFunc implements rx.functions.Func1<Object, Boolean> {
    private static final WebViewExistsFunc INSTANCE = new WebViewExistsFunc();

    private WebViewExistsFunc() {

    }

    public static rx.functions.Func1<Object, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Object webView) {
        return ((NewsDetailWebView) webView) != null;
    }
}
