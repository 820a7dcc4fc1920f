/*
 * Click listener bound to one DrawListActivity that forwards each click, with the clicked view, to
 * the static DrawListActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class DrawListClickListener implements View.OnClickListener {

    private final DrawListActivity activity;

    private DrawListClickListener(DrawListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DrawListActivity activity) {
        return new DrawListClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity is passed in explicitly because onBackClick is static.
        DrawListActivity.onBackClick(activity, v);
    }
}
