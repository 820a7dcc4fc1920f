package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Stamps each item with the data source's channel.
 */
final class CopyStackFromTopAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private CopyStackFromTopAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new CopyStackFromTopAction(source);
    }

    @Override
    public void call(Object x) {
        NewsListDataSource.applyChannel(source, (RefactorNewsItemModel) x);
    }
}
