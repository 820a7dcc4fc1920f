package com.bravero.host.btime.activity;

/**
 * Forwards the no-argument callback to FirstLaunchChannelChooseActivity through access$10500.
 */
final class ChannelChooseCompleteAction implements d.c.b_2 {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelChooseCompleteAction(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelChooseCompleteAction(activity);
    }

    @Override
    public void a() {
        FirstLaunchChannelChooseActivity.access$10500(activity);
    }
}
