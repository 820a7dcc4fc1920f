/*
 * RxJava error callback that forwards each Throwable to the static
 * DialogCommentActivity.handleError; it keeps no state and is shared.
 */
package com.bravero.module.info.activity;

final class DialogCommentErrorHandler implements rx.functions.Action1 {
    private static final DialogCommentErrorHandler INSTANCE = new DialogCommentErrorHandler();

    private DialogCommentErrorHandler() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DialogCommentActivity.handleError((Throwable) o);
    }
}
