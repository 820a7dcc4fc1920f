/*
 * Holds the community channel list in memory, mirrored as JSON in AppConfigStore. loadChannels
 * fetches on the io scheduler and delivers on the main thread to ChannelListSuccess, which stores
 * the list through setChannels before running the success action. ChannelListError handles
 * failures.
 */
package com.bravero.module.info.manager;

import android.text.TextUtils;

import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;
import common.utils.net.ApiClientFactory;

import java.util.List;

public class ChannelListRepository {
    private static List<ChannelModel> channels;

    public static void loadChannels(rx.functions.Action0 actionForSuccess, rx.functions.Action0 actionForError) {
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getCommunityChannels()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ChannelListSuccess.create(actionForSuccess, actionForError), ChannelListError.create(actionForError));
    }

    public static List<ChannelModel> getChannels() {
        // A null or empty list triggers a lazy reload from stored JSON; with nothing stored, the
        // null or empty list is returned unchanged.
        if (channels == null || channels.size() < 1) {
            String json = AppConfigStore.getChannelCommunityJson();
            if (!TextUtils.isEmpty(json)) {
                channels = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                }.getType());
            }
        }
        return channels;
    }

    public static void setChannels(List<ChannelModel> model) {
        channels = model;
        // Writing through to storage lets getChannels restore the list later.
        AppConfigStore.setChannelCommunityJson(new com.google.gson.Gson().toJson(channels));
    }
}
