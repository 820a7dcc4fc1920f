package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ApplyModelAction implements d.c.c_2 {
    private static final ApplyModelAction INSTANCE = new ApplyModelAction();

    private ApplyModelAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        // This only has a side effect, and exceptions from applyModel propagate to whatever
        // invokes this callback.
        NewsStreamDataSource.applyModel((RefactorNewsItemModel) x);
    }
}
