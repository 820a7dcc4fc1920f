/*
 * Routes navigation icon clicks to the static WeMediaChannelActivity.onNavigationIconClick,
 * passing the activity captured at creation and the clicked view.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class ToolbarNavClickListener implements View.OnClickListener {

    private final WeMediaChannelActivity activity;

    private ToolbarNavClickListener(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(WeMediaChannelActivity activity){
        return new ToolbarNavClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        WeMediaChannelActivity.onNavigationIconClick(activity, v);
    }
}
