package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;
import common.utils.model.RefactorNewsItemModel;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

/**
 * The next page (the presenter's load-more): fetched from the server, appended to the cache (loadNews
 * merges it) and given as a remote result (2).
 */
final class SupplierFunc3 implements rx.functions.Func0 {
    private final NewsStreamDataSource source;

    private SupplierFunc3(NewsStreamDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func0 create(NewsStreamDataSource source) {
        return new SupplierFunc3(source);
    }

    @Override
    public Object call() {
        return source.loadNews(true, false).map(list -> new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<RefactorNewsItemModel>(list)));
    }
}
