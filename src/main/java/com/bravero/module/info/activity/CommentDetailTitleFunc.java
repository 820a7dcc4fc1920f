package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

/**
 * Holds no state, so one shared instance maps each ModelBase through mapCommentTitle.
 */
final class CommentDetailTitleFunc implements d.c.o {
    private static final d.c.o instance = new CommentDetailTitleFunc();
    private CommentDetailTitleFunc() {}
    public static d.c.o getInstance() {
        return instance;
    }
    @Override
    public Object call(Object data) { return CommentDetailActivity.mapCommentTitle((ModelBase) data); }
}
