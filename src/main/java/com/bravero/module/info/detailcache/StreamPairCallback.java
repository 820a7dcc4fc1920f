package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import d.c.c_2;

/**
 * Receives the (wap url, JSON) pair from WebPairMapper and hands it to WebRenderAction through the
 * web-view creation subject.
 */
final class StreamPairCallback implements c_2 {

    private final NewsDetailCache.WebDetailLoader loader;
    private final d.i.f webViewSubject;

    private StreamPairCallback(NewsDetailCache.WebDetailLoader loader, d.i.f webViewSubject) {
        this.loader = loader;
        this.webViewSubject = webViewSubject;
    }

    public static c_2 create(NewsDetailCache.WebDetailLoader loader, d.i.f webViewSubject) {
        return new StreamPairCallback(loader, webViewSubject);
    }

    @Override
    public void call(Object pair) {
        // render the article once the web view has been created
        webViewSubject.c(WebRenderAction.create(loader, (Pair)pair));
    }
}
