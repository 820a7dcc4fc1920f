/*
 * RxJava consumer that passes each emitted ShareInfo to onShareInfo on the DialogCommentActivity
 * it was created with.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class DialogCommentShareConsumer implements rx.functions.Action1 {
    private final DialogCommentActivity activity;

    private DialogCommentShareConsumer(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new consumer for the given activity.
     */
    public static rx.functions.Action1 create(DialogCommentActivity activity) {
        return new DialogCommentShareConsumer(activity);
    }

    @Override
    public void call(Object o) {
        activity.onShareInfo((ShareInfo) o);
    }
}
