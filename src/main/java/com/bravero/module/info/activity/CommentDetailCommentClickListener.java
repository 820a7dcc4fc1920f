/*
 * Click listener bound to one CommentDetailActivity at creation; each click passes that activity
 * and the clicked view to the static onCommentReplyClick handler.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class CommentDetailCommentClickListener implements View.OnClickListener {
    private final CommentDetailActivity activity;
    private CommentDetailCommentClickListener(CommentDetailActivity ref) { activity = ref; }
    public static View.OnClickListener create(CommentDetailActivity activity) {
        return new CommentDetailCommentClickListener(activity);
    }
    @Override
    public void onClick(View v) { CommentDetailActivity.onCommentReplyClick(activity, v); }
}
