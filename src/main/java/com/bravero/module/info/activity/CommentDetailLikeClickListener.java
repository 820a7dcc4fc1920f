/*
 * Click listener bound to one CommentDetailActivity at creation; each click passes that activity
 * and the clicked view to the static onCommentPraiseClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class CommentDetailLikeClickListener implements View.OnClickListener {
    private final CommentDetailActivity activity;
    private CommentDetailLikeClickListener(CommentDetailActivity ref) { activity = ref; }
    public static View.OnClickListener create(CommentDetailActivity activity) {
        return new CommentDetailLikeClickListener(activity);
    }
    @Override
    public void onClick(View v) { CommentDetailActivity.onCommentPraiseClick(activity, v); }
}
