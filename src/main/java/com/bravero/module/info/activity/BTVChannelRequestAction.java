package com.bravero.module.info.activity;

/**
 * Passes no value; it only calls onChannelRequestFinished with the bound activity.
 */
final class BTVChannelRequestAction implements d.c.b_2 {
    private final BTVChannelActivity activity;
    private BTVChannelRequestAction(BTVChannelActivity ref) { activity = ref; }
    public static d.c.b_2 create(BTVChannelActivity activity) {
        return new BTVChannelRequestAction(activity);
    }
    @Override
    public void a() {
        BTVChannelActivity.onChannelRequestFinished(activity);
    }
}
