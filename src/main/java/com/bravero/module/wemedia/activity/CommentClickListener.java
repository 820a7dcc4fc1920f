/*
 * Click listener that sends each click, with the captured MyCommentActivity and the clicked view,
 * to the static MyCommentActivity.handleClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    private final MyCommentActivity activity;

    private CommentClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyCommentActivity activity) {
        return new CommentClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The activity is passed in explicitly because handleClick is static.
        MyCommentActivity.handleClick(activity, view);
    }
}
