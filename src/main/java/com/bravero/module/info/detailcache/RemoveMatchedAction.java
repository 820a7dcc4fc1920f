package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

/**
 * Removes the matched item from its group or from the list.
 */
final class RemoveMatchedAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private RemoveMatchedAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new RemoveMatchedAction(source);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.removeMatched(source, (Pair) x);
    }
}
