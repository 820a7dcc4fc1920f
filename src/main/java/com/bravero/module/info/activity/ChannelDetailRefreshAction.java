/*
 * Rx no-argument action, bound to one ChannelDetailActivity at creation, that calls
 * onRefreshAction with that activity on each run.
 */
package com.bravero.module.info.activity;

final class ChannelDetailRefreshAction implements rx.functions.Action0 {
    private final ChannelDetailActivity activity;
    private ChannelDetailRefreshAction(ChannelDetailActivity ref) { activity = ref; }
    public static rx.functions.Action0 create(ChannelDetailActivity activity) { return new ChannelDetailRefreshAction(activity); }
    @Override
    public void call() { ChannelDetailActivity.onRefreshAction(activity); }
}
