package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

/**
 * A remote result (2) replaces or tops up the cache as a refresh.
 */
final class PairAction3 implements rx.functions.Action1 {
    private final NewsStreamDataSource source;

    private PairAction3(NewsStreamDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource source) {
        return new PairAction3(source);
    }

    @Override
    public void call(Object x) {
        Pair pair = (Pair) x;
        if (Integer.valueOf(2).equals(pair.first)) {
            source.mergeIntoList(((InfoStreamDataList) pair.second).getData(), false);
        }
    }
}
