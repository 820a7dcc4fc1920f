package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Gives each item its own increasing time stamp from the shared counter.
 */
final class NoDuplicateIdsAction implements rx.functions.Action1 {
    private final long[] time;

    private NoDuplicateIdsAction(long[] time) {
        this.time = time;
    }

    public static rx.functions.Action1 create(long[] time) {
        return new NoDuplicateIdsAction(time);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.applyTime(time, (RefactorNewsItemModel) x);
    }
}
