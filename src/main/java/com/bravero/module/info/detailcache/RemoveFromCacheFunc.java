package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class RemoveFromCacheFunc implements d.c.o {
    private static final RemoveFromCacheFunc INSTANCE = new RemoveFromCacheFunc();

    private RemoveFromCacheFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // The output is exactly the return value of removeFromCache, and the input must be a
        // RefactorNewsItemModel or null.
        return NewsStreamDataSource.removeFromCache((RefactorNewsItemModel) x);
    }
}
