/*
 * Shared, stateless Rx callback that casts each emitted value to ModelBase and passes it to the
 * static onSetRequestResult, with no activity.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class CommentDetailSetAction implements rx.functions.Action1 {
    private static final rx.functions.Action1 instance = new CommentDetailSetAction();
    private CommentDetailSetAction() {}
    public static rx.functions.Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object model) { CommentDetailActivity.onSetRequestResult((ModelBase) model); }
}
