package com.bravero.module.info.datasource;

import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;

import java.util.List;

final class ChannelCacheAction2 implements d.c.c_2 {
    private static final ChannelCacheAction2 INSTANCE = new ChannelCacheAction2();

    private ChannelCacheAction2() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        List<ChannelModel> channels = (List<ChannelModel>) item;
        // Persists the city channel list before appending it to the static cache that
        // fetchChannelList checks first.
        AppConfigStore.setChannelCityJson(new com.b.a.f().a(channels));
        ChannelListDataSource.cachedChannels.addAll((List<ChannelModel>) item);
    }
}
