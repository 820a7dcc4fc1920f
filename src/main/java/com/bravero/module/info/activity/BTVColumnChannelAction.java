package com.bravero.module.info.activity;

import com.bravero.module.info.model.ChannelModel;

/**
 * Each instance is tied to one BTVColumnListActivity, which receives every channel emitted.
 */
final class BTVColumnChannelAction implements d.c.c_2 {
    private final BTVColumnListActivity activity;
    private BTVColumnChannelAction(BTVColumnListActivity ref) { activity = ref; }
    public static d.c.c_2 create(BTVColumnListActivity activity) {
        return new BTVColumnChannelAction(activity);
    }
    /**
     * A non-ChannelModel payload throws ClassCastException; null passes the cast.
     */
    @Override
    public void call(Object entity) { BTVColumnListActivity.updateColumnChannel(activity, (ChannelModel) entity); }
}
