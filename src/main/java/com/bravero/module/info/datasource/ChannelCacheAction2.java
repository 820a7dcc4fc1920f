/*
 * Shared doOnNext step for the remote branch of ChannelListDataSource.fetchChannelList. It stores
 * each fetched channel list as Gson JSON through AppConfigStore.setChannelCityJson. It also
 * appends the list to the static cachedChannels, which later loads then return without a network
 * call.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;

import java.util.List;

final class ChannelCacheAction2 implements rx.functions.Action1 {
    private static final ChannelCacheAction2 INSTANCE = new ChannelCacheAction2();

    private ChannelCacheAction2() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object item) {
        List<ChannelModel> channels = (List<ChannelModel>) item;
        AppConfigStore.setChannelCityJson(new com.google.gson.Gson().toJson(channels));
        ChannelListDataSource.cachedChannels.addAll((List<ChannelModel>) item);
    }
}
