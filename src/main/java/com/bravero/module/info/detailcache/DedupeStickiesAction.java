/*
 * Callback bound to one NewsListDataSource and a load-more flag that passes each emitted batch to
 * runDedupeStickies. In fetchRemoteList it runs after the empty-batch filter and before
 * SaveAsyncAction, so the saved batch has already lost any stickies removed on load-more.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class DedupeStickiesAction implements rx.functions.Action1 {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private DedupeStickiesAction(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsListDataSource source, boolean loadMore) {
        return new DedupeStickiesAction(source, loadMore);
    }

    @Override
    public void call(Object o) {
        NewsListDataSource.runDedupeStickies(this.source, this.loadMore, (List) o);
    }
}
