package com.bravero.module.info.newsdetail;

import common.utils.model.ModelBase;

import d.c.c_2;

final class RouterOpenAction implements c_2 {
    private static final RouterOpenAction instance = new RouterOpenAction();
    private RouterOpenAction(){}

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object model) {
        CommentListFragment.handleResult((ModelBase) model);
    }
}
