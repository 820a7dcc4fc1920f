/*
 * Shared, stateless Rx mapping function: it casts each input to ModelBase and emits whatever the
 * static CommentDetailActivity.mapCommentTitle returns for it.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentDetailTitleFunc implements rx.functions.Func1 {
    private static final rx.functions.Func1 instance = new CommentDetailTitleFunc();
    private CommentDetailTitleFunc() {}
    public static rx.functions.Func1 getInstance() {
        return instance;
    }
    @Override
    public Object call(Object data) { return CommentDetailActivity.mapCommentTitle((ModelBase) data); }
}
