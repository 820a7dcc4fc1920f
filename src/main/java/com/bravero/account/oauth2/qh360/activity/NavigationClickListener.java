/*
 * Closes the given Qh360LoginActivity when the toolbar navigation icon is clicked; unlike its
 * onBackPressed, it shows no toast and sends no cancel notice.
 */
package com.bravero.account.oauth2.qh360.activity;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    private final Qh360LoginActivity activity;

    private NavigationClickListener(Qh360LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(Qh360LoginActivity activity) {
        return new NavigationClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
