/*
 * Click listener that passes the clicked view to onLikeClick on the DialogCommentActivity it
 * holds.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class DialogCommentLikeClickListener implements View.OnClickListener {
    private final DialogCommentActivity activity;

    private DialogCommentLikeClickListener(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(DialogCommentActivity activity) {
        return new DialogCommentLikeClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onLikeClick(v);
    }
}
