/*
 * Stores the column model on its ColumnDataSource during a load, so getNewsItem can return it
 * later. Each instance holds its owner and the load mode.
 */
package com.bravero.module.info.datasource;

import common.utils.model.SpecialNewsItemModel;

import rx.functions.Action1;

/*package*/ final class ColumnCacheConsumer implements Action1<SpecialNewsItemModel> {
    private final ColumnDataSource owner;

    private final boolean loadMore;

    private ColumnCacheConsumer(ColumnDataSource owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    public static Action1<SpecialNewsItemModel> create(ColumnDataSource owner, boolean loadMore) {
        return new ColumnCacheConsumer(owner, loadMore);
    }

    @Override
    public void call(SpecialNewsItemModel specialNewsItemModel) {
        //set all news info the first time page is loaded
        if (!loadMore) {
            // ColumnDataSource.loadFirstPage passes loadMore as true, so only a reload through
            // loadPage(LoadType) replaces the stored model.
            owner.newsItem = specialNewsItemModel;
        }
    }
}
