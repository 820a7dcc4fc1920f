package com.bravero.host.btime.activity;

import android.view.View;

/**
 * Forwards clicks, with their view, to FirstLaunchChannelChooseActivity through onContinueClicked; one
 * instance can serve several views.
 */
final class ChannelChooseClickListener implements View.OnClickListener {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelChooseClickListener(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelChooseClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FirstLaunchChannelChooseActivity.onContinueClicked(activity, v);
    }
}
