/*
 * RxJava consumer that hands each emitted Integer to onCountUpdated on the DialogCommentActivity
 * it was created with.
 */
package com.bravero.module.info.activity;

final class DialogCommentCountConsumer implements rx.functions.Action1 {
    private final DialogCommentActivity activity;

    private DialogCommentCountConsumer(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * A new consumer per call.
     */
    public static rx.functions.Action1 create(DialogCommentActivity activity) {
        return new DialogCommentCountConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onCountUpdated((Integer) o);
    }
}
