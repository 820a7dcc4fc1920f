/*
 * Deferred task holding a data source, a batch and a load-more flag, which calls saveToDb when
 * run. saveAsync hands it to ActivityUtil.runTask, so the batch object it holds is the one the
 * remote chain passed on.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class SaveListTask implements rx.functions.Action0 {
    private final NewsListDataSource source;
    private final List newsList;
    private final boolean loadMore;

    private SaveListTask(NewsListDataSource source, List newsList, boolean loadMore) {
        this.source = source;
        this.newsList = newsList;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action0 create(NewsListDataSource source, List newsList, boolean loadMore) {
        return new SaveListTask(source, newsList, loadMore);
    }

    @Override
    public void call() {
        NewsListDataSource.saveToDb(this.source, this.newsList, this.loadMore);
    }
}
