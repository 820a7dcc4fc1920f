package com.bravero.module.info.newsdetail;

final class WebViewExistsFunc implements d.c.o<Object, Boolean> {
    private static final WebViewExistsFunc INSTANCE = new WebViewExistsFunc();

    private WebViewExistsFunc() {

    }

    public static d.c.o<Object, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Object webView) {
        return ((NewsDetailWebView) webView) != null;
    }
}
