/*
 * Click listener tied to one Comment: a click calls onItemClick on the DialogCommentActivity with
 * that comment and the clicked view.
 */
package com.bravero.module.info.activity;

import android.view.View;

import common.utils.model.Comment;

final class DialogCommentItemClickListener implements View.OnClickListener {
    private final DialogCommentActivity activity;
    /**
     * Final and set at creation, so every click on this listener reports the same comment.
     */
    private final Comment comment;

    private DialogCommentItemClickListener(DialogCommentActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * Builds a new listener per call.
     */
    public static View.OnClickListener create(DialogCommentActivity activity, Comment comment) {
        return new DialogCommentItemClickListener(activity, comment);
    }

    @Override
    public void onClick(View v) {
        activity.onItemClick(comment, v);
    }
}
