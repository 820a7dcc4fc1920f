package com.bravero.module.info.newsdetail;

import android.view.View;

/**
 * Click listener tied to one comment id. The clicked view goes to deleteComment
 * together with that id.
 */
final class DelCommentClickListener implements View.OnClickListener {
    private final SwipeNewsDetailActivity activity;
    private final String commentId;

    private DelCommentClickListener(SwipeNewsDetailActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    public static View.OnClickListener create(SwipeNewsDetailActivity activity, String commentId) {
        return new DelCommentClickListener(activity, commentId);
    }

    @Override
    public void onClick(View p1) {
        SwipeNewsDetailActivity.deleteComment(activity, commentId, p1);
    }
}
