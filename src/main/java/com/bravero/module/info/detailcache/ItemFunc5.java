package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

/**
 * Fetches the first page from the server for a remote load, as a remote result (2).
 */
final class ItemFunc5 implements rx.functions.Func1 {
    private final NewsStreamDataSource source;

    private ItemFunc5(NewsStreamDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsStreamDataSource source) {
        return new ItemFunc5(source);
    }

    @Override
    public Object call(Object x) {
        return source.loadNews(false, false).map(list -> new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<>(list)));
    }
}
