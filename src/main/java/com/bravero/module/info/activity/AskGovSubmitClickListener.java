/*
 * Click listener bound to one AskGovActivity at creation; each click passes that activity and the
 * clicked view to the static onSubmitClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AskGovSubmitClickListener implements View.OnClickListener {
    private final AskGovActivity activity;
    private AskGovSubmitClickListener(AskGovActivity ref) { activity = ref; }
    public static View.OnClickListener create(AskGovActivity activity) {
        return new AskGovSubmitClickListener(activity);
    }

    @Override
    public void onClick(View v) { AskGovActivity.onSubmitClick(activity, v); }
}
