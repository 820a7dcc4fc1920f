/*
 * Click listener tied to one PaiKeActivity; every click goes unchanged to the activity's onClick,
 * with the clicked view passed through.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PaiKeClickListener implements android.view.View.OnClickListener {
    private final PaiKeActivity activity;

    private PaiKeClickListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaiKeActivity activity) {
        return new PaiKeClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity receives the clicked view itself, so it can tell which control fired.
        activity.onClick(v);
    }
}
