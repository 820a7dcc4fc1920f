package com.bravero.module.info.datasource;

import java.util.List;

final class ChannelCacheAction implements d.c.c_2 {
    private static final ChannelCacheAction INSTANCE = new ChannelCacheAction();

    private ChannelCacheAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        // Appends each fetched list to the static cache shared by all ChannelDataSource3
        // instances.
        ChannelDataSource3.channels.addAll((List) item);
    }
}
