/*
 * RxJava Action0 that, when run, calls refreshList on the held DialogCommentActivity with the
 * Comment captured at creation.
 */
package com.bravero.module.info.activity;

import common.utils.model.Comment;

final class DialogCommentRefreshAction implements rx.functions.Action0 {
    private final DialogCommentActivity activity;
    /**
     * Final, so every run of this action refreshes with the same comment.
     */
    private final Comment comment;

    private DialogCommentRefreshAction(DialogCommentActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * Builds a new action per call.
     */
    public static rx.functions.Action0 create(DialogCommentActivity activity, Comment comment) {
        return new DialogCommentRefreshAction(activity, comment);
    }

    @Override
    public void call() {
        activity.refreshList(comment);
    }
}
