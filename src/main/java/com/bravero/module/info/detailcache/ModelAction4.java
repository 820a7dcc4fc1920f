package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Prefetches the detail of an item for offline reading.
 */
final class ModelAction4 implements rx.functions.Action1 {
    private static final ModelAction4 INSTANCE = new ModelAction4();

    private ModelAction4() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        NewsDetailCache.prefetch(((RefactorNewsItemModel) x).getOpen_url());
    }
}
