/*
 * Click listener that closes the held activity by calling finish on it, whichever view was
 * clicked.
 */
package com.bravero.module.info.news_list_ui;

import android.view.View;

final class NewsListClickListener implements View.OnClickListener {
    /**
     * Activity closed on click; it is referenced until this listener is released.
     */
    private final NewsListActivity activity;

    private NewsListClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NewsListActivity activity) {
        return new NewsListClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
