/*
 * Loads the full channel list and keeps it both in a shared in-memory list and as JSON in
 * AppConfigStore. loadChannels requests on the io scheduler and unwraps ModelBase through
 * ModelDataExtractor, then switches to the main thread. There CacheListAction seeds the list, and
 * SuccessErrorAction calls setChannels before the caller's success action. getChannels reads
 * memory first and falls back to the stored JSON.
 */
package com.bravero.module.info.manager;

import android.text.TextUtils;

import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;
import common.utils.net.ApiClientFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelListLoader {
    /**
     * Package-visible so CacheListAction can fill it; setChannels replaces the reference with
     * whatever list it receives.
     */
    static List<ChannelModel> channels = new CopyOnWriteArrayList<>();

    public static void loadChannels(rx.functions.Action1<List<ChannelModel>> actionForSuccess, rx.functions.Action0 actionForError) {
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getAllChannels("")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(ModelDataExtractor.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(CacheListAction.getInstance())
                .subscribe(SuccessErrorAction.create(actionForSuccess, actionForError), ErrorLogAction.create(actionForError));
    }

    /**
     * When all is false and the first entry's cname equals "全部", it returns a subList view from
     * index 1, e.g. [全部, A, B] gives [A, B]; a single-entry list is returned whole. Returns null
     * when neither memory nor stored JSON yields a list.
     */
    public static List<ChannelModel> getChannels(boolean all) {
        if (channels != null && channels.size() > 0) {
            if (!all && channels.size() > 1) {
                if ("全部".equals(channels.get(0).getCname())) {
                    return channels.subList(1, channels.size());
                }
            }
            return channels;
        } else if (!TextUtils.isEmpty(AppConfigStore.getBtvChannelAll())) {
            // The parsed list is returned without being stored in channels, so each fallback call
            // parses the JSON again.
            List<ChannelModel> basketCategoryTypes = new com.google.gson.Gson().fromJson(AppConfigStore.getBtvChannelAll(), new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
            }.getType());
            if (basketCategoryTypes != null) {
                if (!all) {
                    if (basketCategoryTypes.size() > 1 && "全部".equals(basketCategoryTypes.get(0).getCname())) {
                        return basketCategoryTypes.subList(1, basketCategoryTypes.size());
                    }
                }
                return basketCategoryTypes;
            }
        }
        return null;
    }

    public static void setChannels(List<ChannelModel> channelModels) {
        channels = channelModels;
        // Persisting the list lets getChannels recover it when the in-memory list is empty.
        AppConfigStore.setBtvChannelAll(new com.google.gson.Gson().toJson(channels));
    }
}
