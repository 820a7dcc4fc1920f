/*
 * Shared, stateless Rx error callback that casts each emitted value to Throwable and passes it to
 * the static onCommentRequestError, with no activity.
 */
package com.bravero.module.info.activity;

final class CommentDetailErrorAction implements rx.functions.Action1 {
    private static final rx.functions.Action1 instance = new CommentDetailErrorAction();
    private CommentDetailErrorAction() {}
    public static rx.functions.Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) { CommentDetailActivity.onCommentRequestError((Throwable) error); }
}
