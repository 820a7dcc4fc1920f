/*
 * Click listener bound to one PaiKeActivity that sends each click, with the clicked view, to the
 * activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PaiKeSubmitClickListener implements android.view.View.OnClickListener {
    private final PaiKeActivity activity;

    private PaiKeSubmitClickListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaiKeActivity activity) {
        return new PaiKeSubmitClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Runs for every click with no guard, so the activity must cope with repeated taps itself.
        activity.onClick(v);
    }
}
