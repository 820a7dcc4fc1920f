/*
 * Shared, stateless Rx action whose every run calls the static
 * ChannelActivity.onChannelRequestComplete; it captures no activity, so one instance serves all
 * subscribers.
 */
package com.bravero.module.info.activity;

final class ChannelCompleteAction implements rx.functions.Action0 {
    private static final rx.functions.Action0 instance = new ChannelCompleteAction();
    private ChannelCompleteAction() {}
    public static rx.functions.Action0 getInstance() {
        return instance;
    }
    @Override
    public void call() {
        ChannelActivity.onChannelRequestComplete();
    }
}
