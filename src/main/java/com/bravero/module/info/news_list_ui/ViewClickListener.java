/*
 * Shared click listener that sends any click to NewsListPresenter.onDislikeCancelClick with the
 * clicked view.
 */
package com.bravero.module.info.news_list_ui;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private static final ViewClickListener INSTANCE = new ViewClickListener();

    private ViewClickListener() {}

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        // Needs no per-row state, so one instance serves every row.
        NewsListPresenter.onDislikeCancelClick(view);
    }
}
