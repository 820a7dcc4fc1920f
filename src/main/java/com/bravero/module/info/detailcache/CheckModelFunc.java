package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class CheckModelFunc implements d.c.o {
    /**
     * This keeps no state, so one shared instance is reused everywhere.
     */
    private static final CheckModelFunc INSTANCE = new CheckModelFunc();

    private CheckModelFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.checkModel((RefactorNewsItemModel) x);
    }
}
