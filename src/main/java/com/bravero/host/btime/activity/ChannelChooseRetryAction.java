/*
 * Callback that takes no argument and calls finishOnboarding on the bound
 * FirstLaunchChannelChooseActivity each time it fires; it reads no argument and returns nothing.
 */
package com.bravero.host.btime.activity;

final class ChannelChooseRetryAction implements rx.functions.Action0 {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelChooseRetryAction(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelChooseRetryAction(activity);
    }

    @Override
    public void call() {
        activity.finishOnboarding();
    }
}
