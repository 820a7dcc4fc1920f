package com.bravero.module.info.activity;

/**
 * Passes no value; it only calls onRequestCompleted for the bound activity.
 */
final class ChannelDetailCompleteAction implements d.c.b_2 {
    private final ChannelDetailActivity activity;
    private ChannelDetailCompleteAction(ChannelDetailActivity ref) { activity = ref; }
    public static d.c.b_2 create(ChannelDetailActivity activity) { return new ChannelDetailCompleteAction(activity); }
    @Override
    public void a() { ChannelDetailActivity.onRequestCompleted(activity); }
}
