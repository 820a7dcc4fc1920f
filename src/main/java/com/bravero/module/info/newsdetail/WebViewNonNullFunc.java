package com.bravero.module.info.newsdetail;

final class WebViewNonNullFunc implements d.c.o<Object, Boolean> {
    private static final WebViewNonNullFunc INSTANCE = new WebViewNonNullFunc();

    private WebViewNonNullFunc() {

    }

    public static d.c.o<Object, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Object webView) {
        return ((NewsDetailWebView) webView) != null;
    }
}
