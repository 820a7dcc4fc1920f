package com.bravero.module.info.activity;

/**
 * Passes no value; it only calls onRefreshAction with the bound activity.
 */
final class ChannelDetailRefreshAction implements d.c.b_2 {
    private final ChannelDetailActivity activity;
    private ChannelDetailRefreshAction(ChannelDetailActivity ref) { activity = ref; }
    public static d.c.b_2 create(ChannelDetailActivity activity) { return new ChannelDetailRefreshAction(activity); }
    @Override
    public void a() { ChannelDetailActivity.onRefreshAction(activity); }
}
