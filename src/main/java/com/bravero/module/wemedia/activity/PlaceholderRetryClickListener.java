/*
 * Forwards clicks to WeMediaChannelActivity.onLoadPlaceholderRetryClick, passing the activity
 * fixed at creation and the clicked view; unlike PlaceholderClickListener, it targets the retry
 * handler.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PlaceholderRetryClickListener implements View.OnClickListener {

    private final WeMediaChannelActivity activity;

    private PlaceholderRetryClickListener(WeMediaChannelActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(WeMediaChannelActivity activity){
        return new PlaceholderRetryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        WeMediaChannelActivity.onLoadPlaceholderRetryClick(activity, v);
    }
}
