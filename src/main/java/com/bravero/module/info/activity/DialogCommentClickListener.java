/*
 * Click listener that passes the clicked view to onCollectClick on the DialogCommentActivity it
 * holds.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class DialogCommentClickListener implements View.OnClickListener {
    private final DialogCommentActivity activity;

    private DialogCommentClickListener(DialogCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener bound to the given activity.
     */
    public static View.OnClickListener create(DialogCommentActivity activity) {
        return new DialogCommentClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCollectClick(v);
    }
}
