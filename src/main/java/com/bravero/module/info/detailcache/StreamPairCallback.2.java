package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

/**
 * Holds a loader and subject so the static onPairReceived can run as a callback; the argument must
 * be a Pair.
 */
final class StreamPairCallback implements rx.functions.Action1 {
    private final NewsDetailCache.WebDetailLoader loader;
    private final rx.subjects.Subject subject;

    private StreamPairCallback(NewsDetailCache.WebDetailLoader loader, rx.subjects.Subject subject) {
        this.loader = loader;
        this.subject = subject;
    }

    public static rx.functions.Action1 create(NewsDetailCache.WebDetailLoader loader, rx.subjects.Subject subject) {
        return new StreamPairCallback(loader, subject);
    }

    @Override
    public void call(Object o) {
        NewsDetailCache.WebDetailLoader.onPairReceived(
                this.loader, this.subject, (Pair) o);
    }
}
