/*
 * Callback bound to one data source and a load-more flag that calls recordLoadTime for each batch.
 * The stored time is the clock at that moment, filed under refresh or load-more.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class SaveLoadTimeAction implements rx.functions.Action1 {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private SaveLoadTimeAction(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsListDataSource source, boolean loadMore) {
        return new SaveLoadTimeAction(source, loadMore);
    }

    @Override
    public void call(Object o) {
        NewsListDataSource.recordLoadTime(this.source, this.loadMore, (List) o);
    }
}
