/*
 * Side-effect step in the remote fetch chain. It stores the current wall-clock time as the
 * channel's refresh or load-more time each time a response list passes through.
 */
package com.bravero.module.info.datasource;

final class RecordLoadTimeAction implements rx.functions.Action1 {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private RecordLoadTimeAction(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsListDataSource source, boolean loadMore) {
        return new RecordLoadTimeAction(source, loadMore);
    }

    @Override
    public void call(Object objects) {
        source.recordLoadTime(loadMore, System.currentTimeMillis());
    }
}
