/*
 * Shared stateless callback that asks NewsDetailCache to prefetch the open URL of each item that
 * reaches it after the preloadOpenUrls filters.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class PrefetchOpenUrlAction implements rx.functions.Action1 {
    private static final PrefetchOpenUrlAction INSTANCE = new PrefetchOpenUrlAction();

    private PrefetchOpenUrlAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        NewsListDataSource.prefetchOpenUrl((RefactorNewsItemModel) o);
    }
}
