/*
 * Callback bound to one NewsStreamDataSource. It casts each emitted value to an android.support.v4
 * Pair and forwards it to that source's onPairResult. A value of any other type throws
 * ClassCastException.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

final class PairResultAction implements rx.functions.Action1 {
    private final NewsStreamDataSource source;

    private PairResultAction(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource newsStreamDataSource) {
        return new PairResultAction(newsStreamDataSource);
    }

    @Override
    public void call(Object x) {
        source.onPairResult((Pair) x);
    }
}
