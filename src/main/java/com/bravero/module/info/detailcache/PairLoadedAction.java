/*
 * Callback bound to one NewsListDataSource. It casts each emitted value to an android.support.v4
 * Pair and forwards it to that source's onPairLoaded, returning nothing.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

final class PairLoadedAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private PairLoadedAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Action1 create(NewsListDataSource newsListDataSource) {
        return new PairLoadedAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        source.onPairLoaded((Pair) x);
    }
}
