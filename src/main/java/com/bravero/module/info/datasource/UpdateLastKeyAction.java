/*
 * Side-effect step in the remote fetch chain. It hands each fetched list to updateLastKey, so the
 * next request carries the last item's key, and empty lists keep the old key.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class UpdateLastKeyAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private UpdateLastKeyAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new UpdateLastKeyAction(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        source.updateLastKey((List<RefactorNewsItemModel>) objects);
    }
}
