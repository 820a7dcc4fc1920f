/*
 * Callback bound to a NewsDetailCache.WebDetailLoader and a second object given at creation. It
 * forwards each received Pair, with both bound values, to WebDetailLoader.onPairReceived and keeps
 * no state of its own.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

final class StreamPairCallback implements d.c.c_2 {
    private final NewsDetailCache.WebDetailLoader loader;
    private final d.i.f subject;

    private StreamPairCallback(NewsDetailCache.WebDetailLoader loader, d.i.f subject) {
        this.loader = loader;
        this.subject = subject;
    }

    public static d.c.c_2 create(NewsDetailCache.WebDetailLoader loader, d.i.f subject) {
        return new StreamPairCallback(loader, subject);
    }

    @Override
    public void call(Object o) {
        NewsDetailCache.WebDetailLoader.onPairReceived(
                this.loader, this.subject, (Pair) o);
    }
}
