package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds one CitySelectActivity to the static onReturnClick and passes the clicked view.
 */
final class CitySelectClickListener implements View.OnClickListener {
    private final CitySelectActivity activity;
    private CitySelectClickListener(CitySelectActivity ref) { activity = ref; }
    public static View.OnClickListener create(CitySelectActivity activity) { return new CitySelectClickListener(activity); }
    @Override
    public void onClick(View v) { CitySelectActivity.onReturnClick(activity, v); }
}
