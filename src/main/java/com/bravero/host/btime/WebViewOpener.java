/*
 * The single UrlHandler that ContentApplication installs on UrlOpener: each URL handed to it opens
 * in CommonWebViewActivity with the caller's context.
 */
package com.bravero.host.btime;

import android.content.Context;

import com.bravero.router.UrlOpener;
import common.utils.CommonWebViewActivity;

final class WebViewOpener implements UrlOpener.UrlHandler {
    private static final WebViewOpener INSTANCE = new WebViewOpener();

    private WebViewOpener() {}

    public static UrlOpener.UrlHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void openUrl(Context context, String url) {
        CommonWebViewActivity.open(context, url);
    }
}
