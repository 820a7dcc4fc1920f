/*
 * Click listener bound to one CommentDetailActivity at creation; each click passes that activity
 * and the clicked view to the static onCommentBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class CommentDetailClickListener implements View.OnClickListener {
    private final CommentDetailActivity activity;
    private CommentDetailClickListener(CommentDetailActivity ref) { activity = ref; }
    public static View.OnClickListener create(CommentDetailActivity activity) {
        return new CommentDetailClickListener(activity);
    }
    @Override
    public void onClick(View v) { CommentDetailActivity.onCommentBackClick(activity, v); }
}
