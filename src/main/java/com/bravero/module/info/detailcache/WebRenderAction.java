/*
 * Runs when the pooled web view arrives. It publishes the view through the loader's webSubject for
 * fetchWebView, then loads the article into the view.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import com.bravero.module.info.newsdetail.NewsDetailWebView;

import rx.functions.Action1;

final class WebRenderAction implements Action1 {

    private final NewsDetailCache.WebDetailLoader loader;
    private final Pair pair;

    private WebRenderAction(NewsDetailCache.WebDetailLoader loader, Pair pair) {
        this.loader = loader;
        this.pair = pair;
    }

    public static Action1 create(NewsDetailCache.WebDetailLoader loader, Pair pair) {
        return new WebRenderAction(loader, pair);
    }

    @Override
    public void call(Object webView) {
        NewsDetailWebView articleView = (NewsDetailWebView)webView;
        // The AsyncSubject emits only after onNext and onCompleted. Because the view is published
        // first, a fetchWebView subscriber can receive it before setWapUrl and renderArticle have
        // run.
        loader.webSubject.onNext(articleView);
        loader.webSubject.onCompleted();
        // A null wap URL is skipped and only the article JSON is rendered.
        if (pair.first != null) {
            articleView.setWapUrl((String)pair.first);
        }
        articleView.renderArticle((String)pair.second);
    }
}
