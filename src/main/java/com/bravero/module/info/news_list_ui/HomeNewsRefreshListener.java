/*
 * Pull-to-refresh listener that reloads data by calling loadData on the held home news callbacks.
 */
package com.bravero.module.info.news_list_ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomeNewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final HomeNewsFragment.NewsListType callbacks;

    private HomeNewsRefreshListener(HomeNewsFragment.NewsListType callbacks) {
        this.callbacks = callbacks;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(HomeNewsFragment.NewsListType callbacks) {
        return new HomeNewsRefreshListener(callbacks);
    }

    @Override
    public void onRefresh() {
        // Runs on each swipe refresh gesture, with no check for a load already in progress.
        callbacks.loadData();
    }
}
