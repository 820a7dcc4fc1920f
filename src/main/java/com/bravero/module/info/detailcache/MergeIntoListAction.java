package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Merges each list into the data source's cache: as load-more (appended) unless created with
 * loadMore false. The flag is captured once at creation.
 */
final class MergeIntoListAction implements rx.functions.Action1 {
    private final NewsStreamDataSource presenter;
    private final boolean loadMore;

    private MergeIntoListAction(NewsStreamDataSource presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource presenter) {
        return new MergeIntoListAction(presenter, true);
    }

    public static rx.functions.Action1 create(NewsStreamDataSource presenter, boolean loadMore) {
        return new MergeIntoListAction(presenter, loadMore);
    }

    @Override
    public void call(Object o) {
        presenter.mergeIntoList((List) o, loadMore);
    }
}
