package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovAreaChannelData;

import common.utils.cache.AppConfigStore;

import java.util.List;

/**
 * Runs after a network load. It persists the channel list through AppConfigStore first, then
 * appends it to the shared cache.
 */
final class SaveChannelsAction implements d.c.c_2 {

    private static final SaveChannelsAction instance;

    static {
        instance = new SaveChannelsAction();
    }

    private SaveChannelsAction() {

    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        List<GovAreaChannelData> channels = (List<GovAreaChannelData>) objects;
        AppConfigStore.setChannelGovAreaJson(new com.b.a.f().a(channels));
        GovAreaChannelDataSource.cachedChannels.addAll(channels);
    }
}
