/*
 * View.OnClickListener that forwards every click to the captured fragment's onViewClick, so one
 * fragment method can handle clicks from several views.
 */
package com.bravero.module.info.newsdetail;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private final VideoNewsFragment presenter;

    private ViewClickListener(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(VideoNewsFragment presenter) {
        return new ViewClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.onViewClick(v);
    }
}
