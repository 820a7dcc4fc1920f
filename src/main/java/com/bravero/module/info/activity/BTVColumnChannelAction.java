package com.bravero.module.info.activity;

import com.bravero.module.info.model.ChannelModel;

/**
 * Each instance is tied to one BTVColumnListActivity, whose column adapter receives every channel
 * emitted.
 */
final class BTVColumnChannelAction implements rx.functions.Action1 {
    private final BTVColumnListActivity activity;
    private BTVColumnChannelAction(BTVColumnListActivity ref) { activity = ref; }
    public static rx.functions.Action1 create(BTVColumnListActivity activity) {
        return new BTVColumnChannelAction(activity);
    }
    /**
     * A non-ChannelModel payload throws ClassCastException; null passes the cast.
     */
    @Override
    public void call(Object entity) { activity.columnAdapter.setChannel((ChannelModel) entity); }
}
