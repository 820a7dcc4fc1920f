/*
 * Click listener bound to one WeMediaChannelActivity that routes each click, with its view, to the
 * static WeMediaChannelActivity.onToolbarClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class WeMediaChannelToolbarClickListener implements android.view.View.OnClickListener {
    private final WeMediaChannelActivity activity;

    private WeMediaChannelToolbarClickListener(WeMediaChannelActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WeMediaChannelActivity activity) {
        return new WeMediaChannelToolbarClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity is passed explicitly because onToolbarClick is static, and every click
        // reaches it unfiltered.
        WeMediaChannelActivity.onToolbarClick(activity, v);
    }
}
