/*
 * Takes over every navigation in the WebView. URLs that RecyclableUriMatcher can handle are
 * resolved to a pair of target and payload. handlePair passes that pair, together with the web
 * view controller, to UriDispatcher.
 */
package com.qihoo.lianxian.browser.feature.feature_uri_handler;

import android.support.v4.util.Pair;
import android.webkit.WebView;

import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.bravero.log.TraceLog;
import com.qihoo.lianxian.activity.news.CommonWebViewActivity;
import com.qihoo.lianxian.uri.RecyclableUriMatcher;
import com.qihoo.lianxian.uri.dispatch.UriDispatcher;
import com.qihoo.lianxian.uri.dispatch.UriTarget;

public class Feature_RecyclableUriHandler extends FeatureBase {
    @Override
    public void init() {
        super.init();

        setExtensionWebViewClient(new Extension_WebViewClient() {

            private void handlePair(final String url, Pair pair) {

                TraceLog.log("shouldOverrideUrlLoading url:" + url);
                // pair.first is cast to UriTarget, while pair.second is passed on uncast as the
                // dispatch payload.
                UriDispatcher.getInstance().dispatch((UriTarget) pair.first, getWebViewController(), pair.second);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                // every URL is intercepted; unmatched ones open in a new web page
                if (RecyclableUriMatcher.getInstance().canHandle(url)) {
                    // A null pair is filtered out and errors are only printed. True is still
                    // returned below, so in those cases the link leads nowhere.
                    RecyclableUriMatcher.getInstance().resolve(webView.getContext(), url)
                            .b(pair -> pair != null)
                            .a(pair -> handlePair(url, pair), Throwable::printStackTrace);
                } else
                    CommonWebViewActivity.start(webView.getContext(), url);
                return true;
            }

        });
    }
}
