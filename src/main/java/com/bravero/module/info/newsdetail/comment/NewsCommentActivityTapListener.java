/*
 * Another click handler bound to a NewsCommentActivity and made through the static factory; a
 * click forwards the activity and the view to NewsCommentActivity.access$9300.
 */
package com.bravero.module.info.newsdetail.comment;

import android.view.View;

final class NewsCommentActivityTapListener implements View.OnClickListener {
    private final NewsCommentActivity activity;

    private NewsCommentActivityTapListener(NewsCommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewsCommentActivity activity) {
        return new NewsCommentActivityTapListener(activity);
    }

    @Override
    public void onClick(View view) {
        NewsCommentActivity.access$9300(activity, view);
    }
}
