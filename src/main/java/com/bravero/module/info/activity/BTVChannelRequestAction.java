/*
 * Rx no-argument action, bound to one BTVChannelActivity at creation, that calls
 * onChannelRequestFinished with that activity each time it runs.
 */
package com.bravero.module.info.activity;

final class BTVChannelRequestAction implements rx.functions.Action0 {
    private final BTVChannelActivity activity;
    private BTVChannelRequestAction(BTVChannelActivity ref) { activity = ref; }
    public static rx.functions.Action0 create(BTVChannelActivity activity) {
        return new BTVChannelRequestAction(activity);
    }
    @Override
    public void call() {
        BTVChannelActivity.onChannelRequestFinished(activity);
    }
}
