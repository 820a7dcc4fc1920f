/*
 * Side-effect step after a network channel load. It stores the channel list as JSON in
 * AppConfigStore and appends it to GovAreaChannelDataSource's shared cache, so the next load is
 * served from memory.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovAreaChannelData;

import common.utils.cache.AppConfigStore;

import java.util.List;

final class SaveChannelsAction implements rx.functions.Action1 {

    private static final SaveChannelsAction instance;

    static {
        instance = new SaveChannelsAction();
    }

    private SaveChannelsAction() {

    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void call(Object objects) {
        List<GovAreaChannelData> channels = (List<GovAreaChannelData>) objects;
        AppConfigStore.setChannelGovAreaJson(new com.google.gson.Gson().toJson(channels));
        GovAreaChannelDataSource.cachedChannels.addAll(channels);
    }
}
