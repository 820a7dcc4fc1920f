package com.bravero.host.btime.activity;

import android.view.View;

/**
 * Forwards clicks, with their view, to FirstLaunchChannelChooseActivity through onLaterClicked; one
 * instance can serve several views.
 */
final class ChannelChooseConfirmListener implements View.OnClickListener {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelChooseConfirmListener(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelChooseConfirmListener(activity);
    }

    @Override
    public void onClick(View v) {
        FirstLaunchChannelChooseActivity.onLaterClicked(activity, v);
    }
}
