/*
 * Turns a view click into a call to AllCommentActivity.onBackClick, passing the activity captured
 * at creation; instances come only from create, because the constructor is private.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AllCommentBackClickListener implements View.OnClickListener {
    private final AllCommentActivity activity;

    private AllCommentBackClickListener(AllCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AllCommentActivity activity) {
        return new AllCommentBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        AllCommentActivity.onBackClick(activity, view);
    }
}
