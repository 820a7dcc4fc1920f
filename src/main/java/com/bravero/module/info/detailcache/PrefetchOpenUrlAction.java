package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class PrefetchOpenUrlAction implements d.c.c_2 {
    private static final PrefetchOpenUrlAction INSTANCE = new PrefetchOpenUrlAction();

    private PrefetchOpenUrlAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Hands the item's open url to the detail cache for prefetching.
        NewsListDataSource.prefetchOpenUrl((RefactorNewsItemModel) o);
    }
}
