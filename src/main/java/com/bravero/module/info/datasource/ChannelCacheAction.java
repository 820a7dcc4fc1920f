/*
 * Shared doOnNext step in ChannelDataSource3.fetchChannels that appends each fetched channel list
 * to that class's static channels list.
 */
package com.bravero.module.info.datasource;

import java.util.List;

final class ChannelCacheAction implements rx.functions.Action1 {
    private static final ChannelCacheAction INSTANCE = new ChannelCacheAction();

    private ChannelCacheAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        ChannelDataSource3.channels.addAll((List) item);
    }
}
