/*
 * Callback bound to one data source and a load-more flag that passes each batch to runSaveAsync.
 * It is the last success step of fetchRemoteList, so it sees the batch after dedupe.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class SaveAsyncAction implements rx.functions.Action1 {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private SaveAsyncAction(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsListDataSource source, boolean loadMore) {
        return new SaveAsyncAction(source, loadMore);
    }

    @Override
    public void call(Object o) {
        NewsListDataSource.runSaveAsync(this.source, this.loadMore, (List) o);
    }
}
