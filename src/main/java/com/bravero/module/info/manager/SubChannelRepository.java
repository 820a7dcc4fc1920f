/*
 * Holds the channel tree used by findChannel and getSubChannels, where each ChannelModel may carry
 * children through getSub. loadChannels fetches on the io scheduler and delivers on the main
 * thread to SubChannelLoadSuccess, which caches and persists the list through setChannels.
 * SubChannelLoadError handles failures. The three readers each reload from stored JSON when the
 * in-memory list is null or empty.
 */
package com.bravero.module.info.manager;

import android.text.TextUtils;

import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;
import common.utils.net.ApiClientFactory;

import java.util.List;

public class SubChannelRepository {
    private static List<ChannelModel> channels;
    public static void loadChannels(rx.functions.Action0 actionForSuccess, rx.functions.Action0 actionForError) {
        ApiClientFactory.getApiOfType(7,InfoStreamApi.class)
                .getCityChannels()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(SubChannelLoadSuccess.create(actionForSuccess,actionForError),SubChannelLoadError.create(actionForError));
    }

    public static List<ChannelModel> getChannels() {
            // Reloads only when the list is null or empty; with no stored JSON the field is
            // returned unchanged.
            if (channels == null || channels.size() < 1) {
                String json = AppConfigStore.getChannelCityJson();
                if (!TextUtils.isEmpty(json)) {
                    channels = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                    }.getType());
                }
            }
        return channels;
    }
    public static void setChannels(List<ChannelModel> model) {
        channels = model;
        AppConfigStore.setChannelCityJson(new com.google.gson.Gson().toJson(channels));
    }

    /**
     * Returns the entry whose cid equals cid, or the first entry when none matches, e.g. cids [a,
     * b] with cid z give a; an empty list gives null. Requires a list from memory or storage
     * before the loop.
     */
    public static ChannelModel findChannel(String cid) {
        ChannelModel temp = null;
        if (channels == null || channels.size() < 1) {
            String json = AppConfigStore.getChannelCityJson();
            if (!TextUtils.isEmpty(json)) {
                channels = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                }.getType());

            }
        }
        for(ChannelModel entity : channels) {
            // entity.getCid() must be non-null; a null cid argument never matches.
            if(entity.getCid().equals(cid)) {
                temp = entity;
                break;
            } else {
                // Each non-matching entry resets the result to the first entry, so the result is
                // the first entry unless a match breaks out of the loop.
                temp = channels.get(0);
            }
        }
        return temp;
    }

    /**
     * Returns the sub list of the channel with the given cid, else the first channel's sub list,
     * e.g. cid b among [a, b] gives b's sub list. Returns null when no list is available or the
     * list is empty.
     */
    public static List<ChannelModel> getSubChannels(String cid) {
        List<ChannelModel> temp = null;
        if (channels == null || channels.size() < 1) {
            String json = AppConfigStore.getChannelCityJson();
            if (!TextUtils.isEmpty(json)) {
                channels = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                }.getType());

            }
        }
        // Unlike findChannel, a missing list returns null here before the loop.
        if (channels == null) {
            return null;
        }
        for (ChannelModel entity : channels) {
            if (entity.getCid().equals(cid)) {
                temp = entity.getSub();
                break;
            } else {
                temp = channels.get(0).getSub();
            }
        }
        return temp;
    }
}
