package com.bravero.module.info.activity;

/**
 * Holds no activity, so one shared instance calls the static onChannelRequestComplete.
 */
final class ChannelCompleteAction implements d.c.b_2 {
    private static final d.c.b_2 instance = new ChannelCompleteAction();
    private ChannelCompleteAction() {}
    public static d.c.b_2 getInstance() {
        return instance;
    }
    @Override
    public void a() {
        ChannelActivity.onChannelRequestComplete();
    }
}
