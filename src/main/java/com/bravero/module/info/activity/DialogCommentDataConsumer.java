/*
 * RxJava consumer that passes each emitted ModelBase to onDataLoaded on the DialogCommentActivity
 * it holds.
 */
package com.bravero.module.info.activity;

import common.utils.model.ModelBase;

final class DialogCommentDataConsumer implements rx.functions.Action1 {
    private final DialogCommentActivity activity;

    private DialogCommentDataConsumer(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new consumer for the given activity.
     */
    public static rx.functions.Action1 create(DialogCommentActivity activity) {
        return new DialogCommentDataConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onDataLoaded((ModelBase) o);
    }
}
