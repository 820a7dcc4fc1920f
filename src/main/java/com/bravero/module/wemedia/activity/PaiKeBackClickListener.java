/*
 * Click listener bound to one PaiKeActivity that forwards every click, with the clicked view, to
 * that activity's own onClick and adds no logic itself.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PaiKeBackClickListener implements android.view.View.OnClickListener {
    /**
     * Held strongly, so the activity stays reachable while a view keeps this listener.
     */
    private final PaiKeActivity activity;

    private PaiKeBackClickListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaiKeActivity activity) {
        return new PaiKeBackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
