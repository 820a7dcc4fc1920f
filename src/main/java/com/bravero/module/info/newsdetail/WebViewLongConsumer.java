/*
 * Callback bound to one NewsDetailWebView that passes each emitted Long, together with that view,
 * to the static NewsDetailWebView.access$10600. Other item types fail the cast.
 */
package com.bravero.module.info.newsdetail;

final class WebViewLongConsumer implements rx.functions.Action1 {
    private final NewsDetailWebView webView;

    private WebViewLongConsumer(NewsDetailWebView webView) {
        this.webView = webView;
    }

    public static rx.functions.Action1 create(NewsDetailWebView webView) {
        return new WebViewLongConsumer(webView);
    }

    @Override
    public void call(Object o) {
        NewsDetailWebView.access$10600(webView, (Long) o);
    }
}
