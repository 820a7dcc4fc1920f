/*
 * Click handler bound to one NewsCommentActivity; a click forwards that activity and the clicked
 * view to NewsCommentActivity.access$8500, which holds the actual handling.
 */
package com.bravero.module.info.newsdetail.comment;

import android.view.View;

final class NewsCommentActivityClickListener implements View.OnClickListener {
    private final NewsCommentActivity activity;

    private NewsCommentActivityClickListener(NewsCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewsCommentActivity activity) {
        return new NewsCommentActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        NewsCommentActivity.access$8500(activity, view);
    }
}
