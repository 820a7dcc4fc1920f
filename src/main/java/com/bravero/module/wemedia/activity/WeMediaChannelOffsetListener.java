/*
 * AppBarLayout offset listener for one WeMediaChannelActivity; each offset change is passed, with
 * the AppBarLayout and the vertical offset in pixels, to the static
 * WeMediaChannelActivity.onOffsetChanged.
 */
package com.bravero.module.wemedia.activity;

import android.support.design.widget.AppBarLayout;

final class WeMediaChannelOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final WeMediaChannelActivity activity;

    private WeMediaChannelOffsetListener(WeMediaChannelActivity activity) {
        this.activity = activity;
    }

    public static AppBarLayout.OnOffsetChangedListener create(WeMediaChannelActivity activity) {
        return new WeMediaChannelOffsetListener(activity);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is passed unchanged: AppBarLayout reports 0 when fully expanded and negative
        // values as it collapses.
        WeMediaChannelActivity.onOffsetChanged(activity, appBarLayout, verticalOffset);
    }
}
