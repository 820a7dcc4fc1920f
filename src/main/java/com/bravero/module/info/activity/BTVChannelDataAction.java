package com.bravero.module.info.activity;

import java.util.List;

final class BTVChannelDataAction implements d.c.c_2 {
    private final BTVChannelActivity activity;
    private BTVChannelDataAction(BTVChannelActivity ref) { activity = ref; }
    public static d.c.c_2 create(BTVChannelActivity activity) {
        return new BTVChannelDataAction(activity);
    }
    /**
     * The payload is cast to a raw List, so element types are not checked here.
     */
    @Override
    public void call(Object data) { BTVChannelActivity.onChannelListLoaded(activity, (List) data); }
}
