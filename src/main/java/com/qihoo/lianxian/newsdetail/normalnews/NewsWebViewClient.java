/*
 * Routes link taps from NewsWebView through UrlRouter. It also releases the article script that
 * NewsWebView parks until the template page has finished loading.
 */
package com.qihoo.lianxian.newsdetail.normalnews;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravero.log.TraceLog;
import com.qihoo.lianxian.router.UrlRouter;

class NewsWebViewClient extends WebViewClient {

    final NewsWebView webView;

    NewsWebViewClient(NewsWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        if (!TextUtils.isEmpty(url) && UrlRouter.getInstance().canHandle(url)) {
            UrlRouter.getInstance().resolve(view.getContext(), url).filter(NewsWebViewClient::isPresent).subscribe(pair -> openRedirect(url, pair), Throwable::printStackTrace);
        }
        return true;
    }

    static Boolean isPresent(Pair pair) {
        return pair != null;
    }

    final void openRedirect(String url, Pair pair) {
        TraceLog.debug("shouldOverrideUrlLoading url:" + url);
        webView.loadUrl((String) pair.second);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        synchronized (this) {
            // Only the first finished page flips pageLoaded and flushes pendingScript. Later
            // finishes, such as after openRedirect loads another URL, do nothing here.
            if (!webView.pageLoaded) {
                webView.pageLoaded = true;
                if (!TextUtils.isEmpty(webView.pendingScript)) {
                    webView.loadContent(webView.pendingScript);
                }
            }
        }
    }
}
