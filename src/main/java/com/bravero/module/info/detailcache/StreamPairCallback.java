/*
 * Main-thread callback in loadWebPage that joins the detail stream with the web-view stream. For
 * each wap-URL and JSON pair it subscribes to the web-view subject, so rendering waits until a web
 * view exists.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import rx.functions.Action1;

final class StreamPairCallback implements Action1 {

    private final NewsDetailCache.WebDetailLoader loader;
    /**
     * This is an AsyncSubject created in loadWebPage, so a subscription made after the view
     * arrived still receives it at once.
     */
    private final rx.subjects.Subject webViewSubject;

    private StreamPairCallback(NewsDetailCache.WebDetailLoader loader, rx.subjects.Subject webViewSubject) {
        this.loader = loader;
        this.webViewSubject = webViewSubject;
    }

    public static Action1 create(NewsDetailCache.WebDetailLoader loader, rx.subjects.Subject webViewSubject) {
        return new StreamPairCallback(loader, webViewSubject);
    }

    @Override
    public void call(Object pair) {
        // render the article once the web view has been created
        webViewSubject.subscribe(WebRenderAction.create(loader, (Pair)pair));
    }
}
