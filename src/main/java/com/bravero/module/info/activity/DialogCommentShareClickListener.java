/*
 * Click listener that passes the clicked view to onShareClick on the DialogCommentActivity it
 * holds.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class DialogCommentShareClickListener implements View.OnClickListener {
    private final DialogCommentActivity activity;

    private DialogCommentShareClickListener(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(DialogCommentActivity activity) {
        return new DialogCommentShareClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick(v);
    }
}
