/*
 * Click listener bound to one AskGovActivity at creation; each click passes that activity and the
 * clicked view to the static onCancelClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AskGovCancelClickListener implements View.OnClickListener {
    private final AskGovActivity activity;
    private AskGovCancelClickListener(AskGovActivity ref) { activity = ref; }
    public static View.OnClickListener create(AskGovActivity activity) {
        return new AskGovCancelClickListener(activity);
    }
    @Override
    public void onClick(View v) { AskGovActivity.onCancelClick(activity, v); }
}
