package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds one CitySelectActivity to its onBackPressed; the clicked view is not used.
 */
final class CitySelectClickListener implements View.OnClickListener {
    private final CitySelectActivity activity;
    private CitySelectClickListener(CitySelectActivity ref) { activity = ref; }
    public static View.OnClickListener create(CitySelectActivity activity) { return new CitySelectClickListener(activity); }
    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
