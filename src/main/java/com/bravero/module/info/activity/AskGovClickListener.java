/*
 * Click listener bound to one AskGovActivity at creation; each click passes that activity and the
 * clicked view to the static onAskGovClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class AskGovClickListener implements View.OnClickListener {
    private final AskGovActivity activity;
    private AskGovClickListener(AskGovActivity ref) { activity = ref; }
    public static View.OnClickListener create(AskGovActivity activity) { return new AskGovClickListener(activity); }
    @Override
    public void onClick(View v) { AskGovActivity.onAskGovClick(activity, v); }
}
