package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Appends the items fetched for the first page to the data source.
 */
final class AppendMoreAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private AppendMoreAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new AppendMoreAction(source);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.appendMore(source, (List) x);
    }
}
