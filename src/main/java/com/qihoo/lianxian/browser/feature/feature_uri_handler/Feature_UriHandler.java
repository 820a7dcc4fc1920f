/*
 * Intercepts navigation only for URLs that UriMatcher can handle. Each one is resolved to a target
 * and payload pair and dispatched through UriDispatcher with the web view controller. Any other
 * URL returns false and loads in the WebView as usual.
 */
package com.qihoo.lianxian.browser.feature.feature_uri_handler;

import android.support.v4.util.Pair;
import android.webkit.WebView;

import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.bravero.log.TraceLog;
import com.qihoo.lianxian.uri.dispatch.UriDispatcher;
import com.qihoo.lianxian.uri.dispatch.UriTarget;
import com.qihoo.lianxian.uri.matcher.UriMatcher;

public class Feature_UriHandler extends FeatureBase {
    @Override
    public void init() {
        super.init();

        setExtensionWebViewClient(new Extension_WebViewClient() {

            private void handlePair(final String url, Pair pair) {

                TraceLog.log("shouldOverrideUrlLoading url:" + url);
                UriDispatcher.getInstance().dispatch((UriTarget) pair.first, getWebViewController(), pair.second);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                boolean ret = false;

                if (UriMatcher.getInstance().canHandle(url)) {
                    UriMatcher.getInstance().resolve(webView.getContext(), url)
                            .b(pair -> pair != null)
                            .a(pair -> handlePair(url, pair), Throwable::printStackTrace);
                    // True is set once resolution starts, before any dispatch, so a null pair or a
                    // failed resolve still keeps the page from loading the URL.
                    ret = true;
                }

                return ret;
            }

        });
    }
}
