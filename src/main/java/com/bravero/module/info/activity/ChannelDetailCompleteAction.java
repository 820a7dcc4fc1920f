/*
 * Rx no-argument action, bound to one ChannelDetailActivity at creation, that calls
 * onRequestCompleted with that activity on each run.
 */
package com.bravero.module.info.activity;

final class ChannelDetailCompleteAction implements rx.functions.Action0 {
    private final ChannelDetailActivity activity;
    private ChannelDetailCompleteAction(ChannelDetailActivity ref) { activity = ref; }
    public static rx.functions.Action0 create(ChannelDetailActivity activity) { return new ChannelDetailCompleteAction(activity); }
    @Override
    public void call() { ChannelDetailActivity.onRequestCompleted(activity); }
}
