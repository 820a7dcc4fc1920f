/*
 * Map step in ChannelDataSource3.fetchChannels that casts the API response to ModelBase and
 * returns its getData payload as the channel list.
 */
package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

final class ChannelModelDataFunc implements rx.functions.Func1 {
    private static final ChannelModelDataFunc INSTANCE = new ChannelModelDataFunc();

    private ChannelModelDataFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
