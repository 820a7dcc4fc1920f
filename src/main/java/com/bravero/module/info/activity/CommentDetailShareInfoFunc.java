package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

/**
 * Holds no state, so one shared instance maps each ShareInfo through mapShareInfo.
 */
final class CommentDetailShareInfoFunc implements d.c.o {
    private static final d.c.o instance = new CommentDetailShareInfoFunc();
    private CommentDetailShareInfoFunc() {}
    public static d.c.o getInstance() { return instance; }
    @Override
    public Object call(Object info) { return CommentDetailActivity.mapShareInfo((ShareInfo) info); }
}
