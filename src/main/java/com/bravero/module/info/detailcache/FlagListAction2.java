package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;
import java.util.List;

/**
 * Merges each fetched list into the cache (appended when loading more).
 */
final class FlagListAction2 implements rx.functions.Action1 {
    private final NewsStreamDataSource source;
    private final boolean loadMore;

    private FlagListAction2(NewsStreamDataSource source, boolean loadMore) {
        this.source = source;
        this.loadMore = loadMore;
    }

    public static rx.functions.Action1 create(NewsStreamDataSource source, boolean loadMore) {
        return new FlagListAction2(source, loadMore);
    }

    @Override
    public void call(Object x) {
        source.mergeIntoList((List<RefactorNewsItemModel>) x, loadMore);
    }
}
