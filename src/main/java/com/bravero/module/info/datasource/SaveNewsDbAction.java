/*
 * Task that saveToDb hands to ActivityUtil.runTask. It captures the source, the fetched items and
 * the load-more flag, and writes them to the database through saveNewsDb when it runs.
 */
package com.bravero.module.info.datasource;

import java.util.List;

final class SaveNewsDbAction implements rx.functions.Action0 {
    private final NewsListDataSource source;
    private final List items;
    private final boolean loadMore;

    private SaveNewsDbAction(NewsListDataSource source, List items, boolean loadMore) {
        this.source = source;
        this.items = items;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action0 create(NewsListDataSource source, List items, boolean loadMore) {
        return new SaveNewsDbAction(source, items, loadMore);
    }

    @Override
    public void call() {
        NewsListDataSource.saveNewsDb(source, items, loadMore);
    }
}
