/*
 * Adapts Android's click callback to a static AboutActivity handler. The private constructor makes
 * create the only way to build one, and the activity in the final field never changes.
 */
package com.bravero.module.settings.activity;

import android.view.View;

/**
 * Forwards clicks to AboutActivity.onBackClick, passing the activity captured at creation.
 */
final class AboutClickListener implements View.OnClickListener {

    private final AboutActivity activity;

    private AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AboutActivity activity) {
        return new AboutClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        AboutActivity.onBackClick(activity, v);
    }
}
