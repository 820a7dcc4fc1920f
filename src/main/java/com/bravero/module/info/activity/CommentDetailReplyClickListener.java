/*
 * Click listener bound to one CommentDetailActivity at creation; each click passes that activity
 * and the clicked view to the static onReplyTextClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class CommentDetailReplyClickListener implements View.OnClickListener {
    private final CommentDetailActivity activity;
    private CommentDetailReplyClickListener(CommentDetailActivity ref) { activity = ref; }
    public static View.OnClickListener create(CommentDetailActivity activity) {
        return new CommentDetailReplyClickListener(activity);
    }
    @Override
    public void onClick(View v) { CommentDetailActivity.onReplyTextClick(activity, v); }
}
