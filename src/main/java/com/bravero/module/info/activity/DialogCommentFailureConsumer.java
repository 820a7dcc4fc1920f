/*
 * RxJava error callback that forwards each Throwable to the static
 * DialogCommentActivity.handleFailure; one stateless instance is shared.
 */
package com.bravero.module.info.activity;

final class DialogCommentFailureConsumer implements rx.functions.Action1 {
    private static final DialogCommentFailureConsumer INSTANCE = new DialogCommentFailureConsumer();

    private DialogCommentFailureConsumer() {
    }

    public static rx.functions.Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        DialogCommentActivity.handleFailure((Throwable) o);
    }
}
