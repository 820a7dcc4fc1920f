/*
 * Shared, stateless Rx error callback that casts each emitted value to Throwable and passes it to
 * the static onShareError, with no activity.
 */
package com.bravero.module.info.activity;

final class CommentDetailShareErrorAction implements rx.functions.Action1 {
    private static final rx.functions.Action1 instance = new CommentDetailShareErrorAction();
    private CommentDetailShareErrorAction() {}
    public static rx.functions.Action1 getInstance() {
        return instance;
    }
    @Override
    public void call(Object error) { CommentDetailActivity.onShareError((Throwable) error); }
}
