/*
 * Click listener bound to one CommentDetailActivity at creation; each click passes that activity
 * and the clicked view to the static onMoreCommentClick handler.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class CommentDetailMoreClickListener implements View.OnClickListener {
    private final CommentDetailActivity activity;

    private CommentDetailMoreClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CommentDetailActivity activity) {
        return new CommentDetailMoreClickListener(activity);
    }

    @Override
    public void onClick(View v) { CommentDetailActivity.onMoreCommentClick(activity, v); }
}
