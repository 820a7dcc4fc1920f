package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

/**
 * Holds no state, so one shared instance maps each ModelBase through mapUpdatedResult.
 */
final class CommentDetailMapFunc implements d.c.o {
    private static final d.c.o instance = new CommentDetailMapFunc();
    private CommentDetailMapFunc() {}
    public static d.c.o getInstance() {
        return instance;
    }
    @Override
    public Object call(Object model) { return CommentDetailActivity.mapUpdatedResult((ModelBase) model); }
}
