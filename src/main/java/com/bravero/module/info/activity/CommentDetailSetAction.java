package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

/**
 * No activity is bound, so onSetRequestResult receives only the ModelBase.
 */
final class CommentDetailSetAction implements d.c.c_2 {
    private static final d.c.c_2 instance = new CommentDetailSetAction();
    private CommentDetailSetAction() {}
    public static d.c.c_2 getInstance() {
        return instance;
    }
    @Override
    public void call(Object model) { CommentDetailActivity.onSetRequestResult((ModelBase) model); }
}
