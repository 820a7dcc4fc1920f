/*
 * Click listener bound to one PaiKeActivity that passes each click, with the clicked view, to the
 * activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PaiKeOptionClickListener implements android.view.View.OnClickListener {
    private final PaiKeActivity activity;

    private PaiKeOptionClickListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaiKeActivity activity) {
        return new PaiKeOptionClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // All decision-making is left to the activity; this call runs on every click without
        // filtering.
        activity.onClick(v);
    }
}
