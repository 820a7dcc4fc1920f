/*
 * Click listener that captures one CommentDetailActivity and one Comment at creation; each click
 * passes both, plus the clicked view, to the static onShareClick, so each comment needs its own
 * listener instance.
 */
package com.bravero.module.info.activity;

import android.view.View;

import common.utils.model.Comment;

final class CommentDetailShareClickListener implements View.OnClickListener {
    private final CommentDetailActivity activity;
    private final Comment comment;

    private CommentDetailShareClickListener(CommentDetailActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }
    public static View.OnClickListener create(CommentDetailActivity activity, Comment comment) {
        return new CommentDetailShareClickListener(activity, comment);
    }
    @Override
    public void onClick(View v) { CommentDetailActivity.onShareClick(activity, comment, v); }
}
