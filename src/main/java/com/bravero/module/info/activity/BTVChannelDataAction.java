/*
 * Rx callback that casts each emitted value to a raw List and hands it, with the activity captured
 * at creation, to BTVChannelActivity.onChannelListLoaded.
 */
package com.bravero.module.info.activity;

import java.util.List;

final class BTVChannelDataAction implements rx.functions.Action1 {
    private final BTVChannelActivity activity;
    private BTVChannelDataAction(BTVChannelActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(BTVChannelActivity activity) {
        return new BTVChannelDataAction(activity);
    }
    @Override
    public void call(Object data) { BTVChannelActivity.onChannelListLoaded(activity, (List) data); }
}
