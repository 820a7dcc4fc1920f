/*
 * Callback that takes no argument and, each time it fires, has the bound
 * FirstLaunchChannelChooseActivity recompute its continue state through the static
 * updateContinueState; instances come only from create.
 */
package com.bravero.host.btime.activity;

/**
 * Forwards the no-argument callback to FirstLaunchChannelChooseActivity through updateContinueState.
 */
final class ChannelChooseCompleteAction implements rx.functions.Action0 {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelChooseCompleteAction(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelChooseCompleteAction(activity);
    }

    @Override
    public void call() {
        FirstLaunchChannelChooseActivity.updateContinueState(activity);
    }
}
