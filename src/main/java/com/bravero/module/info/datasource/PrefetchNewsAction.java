package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

/**
 * Warms NewsDetailCache for the received items' open URLs. The action does not change the list.
 */
final class PrefetchNewsAction implements d.c.c_2 {
    private final NewsListDataSource source;

    private PrefetchNewsAction(NewsListDataSource source) {
        this.source = source;
    }

    public static d.c.c_2 create(NewsListDataSource source) {
        return new PrefetchNewsAction(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) objects;
        source.prefetchImages(list);
    }
}
