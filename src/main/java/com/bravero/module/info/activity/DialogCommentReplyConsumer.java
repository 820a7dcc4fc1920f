/*
 * RxJava consumer that pairs each emitted ShareInfo with the Comment captured at creation and
 * passes both to onShareReady on the held DialogCommentActivity.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

import common.utils.model.Comment;

final class DialogCommentReplyConsumer implements rx.functions.Action1 {
    private final DialogCommentActivity activity;
    /**
     * Final, so every emission is paired with this same comment.
     */
    private final Comment comment;

    private DialogCommentReplyConsumer(DialogCommentActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    public static rx.functions.Action1 create(DialogCommentActivity activity, Comment comment) {
        return new DialogCommentReplyConsumer(activity, comment);
    }

    @Override
    public void call(Object o) {
        // The emission is cast to ShareInfo, so other types throw ClassCastException.
        activity.onShareReady(comment, (ShareInfo) o);
    }
}
