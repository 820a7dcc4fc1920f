/*
 * Callback bound to one NewsListDataSource. It casts each emitted value to an android.support.v4
 * Pair and passes the source and the pair to the static NewsListDataSource.mergeRemotePair.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

final class PairAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private PairAction(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Action1 create(NewsListDataSource newsListDataSource) {
        return new PairAction(newsListDataSource);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.mergeRemotePair(source, (Pair) x);
    }
}
