/*
 * RxJava error callback that prints each received Throwable's stack trace; create returns one
 * shared instance.
 */
package com.bravero.module.info.activity;

final class DialogCommentErrorLogAction implements rx.functions.Action1 {
    private static final DialogCommentErrorLogAction INSTANCE = new DialogCommentErrorLogAction();

    private DialogCommentErrorLogAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
