/*
 * Click listener that hands each click, together with the activity bound through create, to the
 * static SendCommentActivity.onSoftInputLayoutClick.
 */
package com.bravero.module.info.newsdetail;

import android.view.View;

final class SendCommentClickListener implements View.OnClickListener {
    private final SendCommentActivity activity;

    private SendCommentClickListener(SendCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SendCommentActivity activity) {
        return new SendCommentClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        SendCommentActivity.onSoftInputLayoutClick(activity, view);
    }
}
