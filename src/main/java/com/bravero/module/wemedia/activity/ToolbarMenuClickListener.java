/*
 * Toolbar menu click listener that routes each click to WeMediaChannelActivity.onMenuClick,
 * passing the bound activity and the clicked view.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class ToolbarMenuClickListener implements View.OnClickListener {

    private final WeMediaChannelActivity activity;

    private ToolbarMenuClickListener(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(WeMediaChannelActivity activity){
        return new ToolbarMenuClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        WeMediaChannelActivity.onMenuClick(activity, v);
    }
}
