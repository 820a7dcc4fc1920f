package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class HasOpenUrlFunc implements d.c.o {
    private static final HasOpenUrlFunc INSTANCE = new HasOpenUrlFunc();

    private HasOpenUrlFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        // False for a null item or an empty open url, so those are never prefetched.
        return NewsListDataSource.hasOpenUrl((RefactorNewsItemModel) o1);
    }
}
