/*
 * Shared RxJava error callback that casts the emitted item to Throwable and hands it to the static
 * AllCommentActivity.handleCommentError.
 */
package com.bravero.module.info.activity;

final class CommentErrorHandler implements rx.functions.Action1 {

    private static final CommentErrorHandler INSTANCE = new CommentErrorHandler();

    private CommentErrorHandler() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        AllCommentActivity.handleCommentError(((Throwable) throwable));
    }
}
