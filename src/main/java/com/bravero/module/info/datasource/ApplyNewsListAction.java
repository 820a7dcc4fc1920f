/*
 * Side-effect step in the remote fetch chain. It receives each fetched news list and forwards it
 * to NewsListDataSource for database persistence, together with the load-more flag captured when
 * the step was created.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class ApplyNewsListAction implements rx.functions.Action1 {
    private final NewsListDataSource source;
    private final boolean loadMore;

    private ApplyNewsListAction(NewsListDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsListDataSource source, boolean loadMore) {
        return new ApplyNewsListAction(source, loadMore);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object o) {
        // The cast is unchecked, so a non-list value throws ClassCastException inside the stream.
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) o;
        NewsListDataSource.saveNewsListAsync(source, loadMore, list);
    }
}
