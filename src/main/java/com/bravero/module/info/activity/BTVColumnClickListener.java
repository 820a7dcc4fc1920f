package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds the activity to its onBackPressed; the clicked view is not used.
 */
final class BTVColumnClickListener implements View.OnClickListener {
    private final BTVColumnListActivity activity;
    private BTVColumnClickListener(BTVColumnListActivity ref) { activity = ref; }
    public static View.OnClickListener create(BTVColumnListActivity activity) {
        return new BTVColumnClickListener(activity);
    }
    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
