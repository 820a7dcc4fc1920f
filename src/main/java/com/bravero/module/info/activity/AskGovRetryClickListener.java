/*
 * Click listener bound to one AskGovActivity at creation; each click passes that activity and the
 * clicked view to the static onRetryClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AskGovRetryClickListener implements View.OnClickListener {
    private final AskGovActivity activity;
    private AskGovRetryClickListener(AskGovActivity ref) { activity = ref; }
    public static View.OnClickListener create(AskGovActivity activity) {
        return new AskGovRetryClickListener(activity);
    }
    @Override
    public void onClick(View v) { AskGovActivity.onRetryClick(activity, v); }
}
