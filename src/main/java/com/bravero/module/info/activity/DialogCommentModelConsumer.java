/*
 * RxJava consumer that passes each emitted ModelBase to onModelLoaded on the DialogCommentActivity
 * it holds.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentModelConsumer implements rx.functions.Action1 {
    private final DialogCommentActivity activity;

    private DialogCommentModelConsumer(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new consumer for the given activity.
     */
    public static rx.functions.Action1 create(DialogCommentActivity activity) {
        return new DialogCommentModelConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onModelLoaded((ModelBase) o);
    }
}
