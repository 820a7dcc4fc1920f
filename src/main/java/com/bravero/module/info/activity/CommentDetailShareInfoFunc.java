/*
 * Shared, stateless Rx mapping function: it casts each input to ShareInfo and emits whatever the
 * static CommentDetailActivity.mapShareInfo returns for it.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class CommentDetailShareInfoFunc implements rx.functions.Func1 {
    private static final rx.functions.Func1 instance = new CommentDetailShareInfoFunc();
    private CommentDetailShareInfoFunc() {}
    public static rx.functions.Func1 getInstance() { return instance; }
    @Override
    public Object call(Object info) { return CommentDetailActivity.mapShareInfo((ShareInfo) info); }
}
