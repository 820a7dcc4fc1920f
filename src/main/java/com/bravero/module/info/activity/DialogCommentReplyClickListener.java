/*
 * Click listener that passes the clicked view to onReplyClick on the DialogCommentActivity it
 * holds.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class DialogCommentReplyClickListener implements View.OnClickListener {
    private final DialogCommentActivity activity;

    private DialogCommentReplyClickListener(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(DialogCommentActivity activity) {
        return new DialogCommentReplyClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onReplyClick(v);
    }
}
