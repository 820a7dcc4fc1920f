/*
 * Binds one WeMediaChannelActivity and forwards each click to
 * WeMediaChannelActivity.onLoadPlaceholderClick, passing that activity and the clicked view.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {

    private final WeMediaChannelActivity activity;

    private PlaceholderClickListener(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(WeMediaChannelActivity activity){
        return new PlaceholderClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        WeMediaChannelActivity.onLoadPlaceholderClick(activity, v);
    }
}
