package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ModelEventAction implements d.c.c_2 {
    private static final ModelEventAction INSTANCE = new ModelEventAction();

    private ModelEventAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        // This is a static call, so one shared instance serves every use, and the input must be a
        // RefactorNewsItemModel.
        NewsListDataSource.onModelEvent((RefactorNewsItemModel) x);
    }
}
