/*
 * RxJava error callback that forwards each Throwable to the static
 * DialogCommentActivity.handleModelError, so one shared instance suffices.
 */
package com.bravero.module.info.activity;

final class DialogCommentErrorConsumer implements rx.functions.Action1 {
    private static final DialogCommentErrorConsumer INSTANCE = new DialogCommentErrorConsumer();

    private DialogCommentErrorConsumer() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DialogCommentActivity.handleModelError((Throwable) o);
    }
}
