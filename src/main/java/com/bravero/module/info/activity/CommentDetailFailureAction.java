/*
 * Shared, stateless Rx error callback that casts each emitted value to Throwable and passes it to
 * the static onUpdateRequestError, with no activity attached.
 */
package com.bravero.module.info.activity;

final class CommentDetailFailureAction implements rx.functions.Action1 {
    private static final rx.functions.Action1 instance = new CommentDetailFailureAction();
    private CommentDetailFailureAction() {}
    public static rx.functions.Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) { CommentDetailActivity.onUpdateRequestError((Throwable) error); }
}
