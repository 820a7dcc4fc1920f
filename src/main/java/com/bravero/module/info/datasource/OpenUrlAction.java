/*
 * Terminal action of image prefetching that hands each item's open_url to
 * NewsDetailCache.prefetch. The preceding filters ensure the url is non-empty by the time it gets
 * here.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.detailcache.NewsDetailCache;

import common.utils.model.RefactorNewsItemModel;

final class OpenUrlAction implements rx.functions.Action1 {

    private static final OpenUrlAction instance;

    static {
        instance = new OpenUrlAction();
    }

    private OpenUrlAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        NewsDetailCache.prefetch(item.getOpen_url());
    }
}
