/*
 * RxJava error callback that prints the stack trace of each Throwable it receives; create returns
 * the same instance every time.
 */
package com.bravero.module.info.activity;

final class DialogCommentPrintErrorAction implements rx.functions.Action1 {
    private static final DialogCommentPrintErrorAction INSTANCE = new DialogCommentPrintErrorAction();

    private DialogCommentPrintErrorAction() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
