/*
 * Side-effect step in the remote fetch chain that passes each fetched list to prefetchImages. That
 * method starts its own separate subscription and returns, and its errors are only printed.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class PrefetchNewsAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private PrefetchNewsAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new PrefetchNewsAction(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) objects;
        source.prefetchImages(list);
    }
}
