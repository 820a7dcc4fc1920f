package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Always merges as load-more, so the list is appended to the cache.
 */
final class MergeIntoListAction implements rx.functions.Action1 {
    private final NewsStreamDataSource presenter;

    private MergeIntoListAction(NewsStreamDataSource presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource presenter) {
        return new MergeIntoListAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.mergeIntoList((List) o, true);
    }
}
