/*
 * Predicate on the cached web view stream that drops null items, so the context and loaded flag
 * are set only for a real NewsDetailWebView.
 */
package com.bravero.module.info.newsdetail;

final class WebViewNonNullFunc implements rx.functions.Func1<Object, Boolean> {
    private static final WebViewNonNullFunc INSTANCE = new WebViewNonNullFunc();

    private WebViewNonNullFunc() {

    }

    public static rx.functions.Func1<Object, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Object webView) {
        return ((NewsDetailWebView) webView) != null;
    }
}
