/*
 * Stores channel definitions and the user's subscribed channels as JSON in app config storage, and
 * reads channel groups by tag. A static map keyed "cid|pid" holds the Channel objects met while
 * reading tag groups or the subscribed list, and getOrCreateChannel returns those shared objects
 * when they exist. fetchChannels asks the API for channels using the stored md5 and passes the
 * response to FetchSuccessAction. That action stores new JSON and then calls mergeChannelLists.
 * mergeChannelLists works on whatever channel JSON is stored when it runs, so the JSON has to be
 * written first.
 */
package com.bravero.module.live.channel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.model.Channel;
import com.bravero.module.live.model.ChannelTag;

import common.utils.cache.AppConfigStore;
import common.utils.net.ApiClientFactory;

import rx.functions.Action0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelRepository {

    /**
     * Only getChannelsByTag and loadSubscribeChannels add entries. getOrCreateChannel reads the
     * map but never adds to it.
     */
    private static Map<String, Channel> channelCache = new HashMap<>();

    public static Channel getOrCreateChannel(String cid, String pid, String strategy) {
        // Same key format used when the map is filled. For example, cid "a_zb" and pid "1" give
        // "a_zb|1".
        final String channelId = cid + "|" + pid;
        Channel channel = channelCache.get(channelId);
        // On a miss, a new Channel is built with only cid, pid and strategy set. It is not cached,
        // so repeated misses return different objects. Strategy is applied only here; a cached
        // channel keeps its own strategy.
        if (null == channel) {
            channel = new Channel();
            channel.setCid(cid);
            channel.setPid(pid);
            channel.setStrategy(strategy);
        }
        return channel;
    }

    public static List<Channel> getChannelsByTag(String tag) {
        List<Channel> channels;
        String channelLiveJson = AppConfigStore.getChannelLiveJson();
        // A missing or empty JSON string gives an empty list, never null.
        if (TextUtils.isEmpty(channelLiveJson)) {
            channels = new ArrayList<>();
        } else {
            List<ChannelTag> chs = new Gson().fromJson(channelLiveJson, new com.google.gson.reflect.TypeToken<List<ChannelTag>>() {
            }.getType());
            if (chs != null && chs.size() > 0) {
                for (int i = 0; i < chs.size(); i++) {
                    // The first group whose tag matches wins. Its channels are cached so that
                    // getOrCreateChannel can find them later.
                    if (tag.equals(chs.get(i).getTag())) {
                        channels = chs.get(i).getList();
                        if (channels == null) {
                            channels = new ArrayList<>();
                        }
                        for (Channel channel : channels) {
                            channelCache.put(channel.getCid() + "|" + channel.getPid(), channel);
                        }
                        return channels;
                    }
                }
            }
            // No group matched the tag, so an empty list is returned.
            channels = new ArrayList<>();
        }
        return channels;
    }

    public static void fetchChannels(Action0 actionForSuccess, Action0 actionForFail) {
        // FetchSuccessAction.of takes the failure action first and the success action second. That
        // is why actionForFail is passed before actionForSuccess.
        ApiClientFactory.getApiOfType(7, LiveApi.class)
                .getChannel(AppConfigStore.getChannelLiveMd5())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        FetchSuccessAction.of(actionForFail, actionForSuccess),
                        FetchErrorAction.of(actionForFail));
    }

    /**
     * Rebuilds the subscribed list. First it flattens every stored group into allChannel; in tags
     * "6" and "7", a channel with sub channels is replaced by those subs. The tag "3" group comes
     * first, followed by old subscriptions it lacks. Only entries found in allChannel are kept.
     * Example: old list [A, X], tag 3 [B, A], all channels [B, A, C]. The candidate is [B, A, X]
     * and [B, A] is saved.
     */
    static void mergeChannelLists() {
        List<Channel> newList = new ArrayList<>();
        List<Channel> interMediateList = new ArrayList<>();
        List<Channel> oldList = null;
        List<Channel> allChannel = new ArrayList<>();
        oldList = loadSubscribeChannels();

        String channelLiveJson = AppConfigStore.getChannelLiveJson();
        List<ChannelTag> chs = new Gson().fromJson(channelLiveJson, new com.google.gson.reflect.TypeToken<List<ChannelTag>>() {
        }.getType());
        if (chs != null && chs.size() > 0) {
            for (int i = 0; i < chs.size(); i++) {
                String tag = chs.get(i).getTag();
                if (TextUtils.isEmpty(tag) || chs.get(i).getList() == null || chs.get(i).getList().size() <= 0) {
                    continue;
                }
                if (chs.get(i).getTag().equals("6") || chs.get(i).getTag().equals("7")) {
                    for (int j = 0; j < chs.get(i).getList().size(); j++) {
                        if (chs.get(i).getList().get(j).getSub() != null &&
                                chs.get(i).getList().get(j).getSub().size() > 0) {
                            allChannel.addAll(chs.get(i).getList().get(j).getSub());
                        } else {
                            allChannel.add(chs.get(i).getList().get(j));
                        }
                    }
                } else {
                    allChannel.addAll(chs.get(i).getList());
                }
                if ("3".equals(tag)) {
                    if (oldList != null && oldList.size() > 0) {
                        List<Channel> subscribeChs = new ArrayList<>();
                        subscribeChs.addAll(chs.get(i).getList());
                        for (int k = 0; k < oldList.size(); k++) {
                            // contains relies on Channel.equals, so what counts as a duplicate
                            // depends on that method.
                            if (subscribeChs.contains(oldList.get(k))) {
                                continue;
                            } else {
                                subscribeChs.add(oldList.get(k));
                            }
                        }
                        oldList = subscribeChs;
                    } else {
                        // With no earlier subscriptions, the server's tag "3" list itself becomes
                        // the candidate list.
                        oldList = chs.get(i).getList();
                    }
                }
            }
        }
        // If there are no candidates or no known channels, nothing is filtered and the stored list
        // stays as it was.
        if (oldList.size() > 0 && allChannel.size() > 0) {
            interMediateList = oldList;
            for (int j = 0; j < interMediateList.size(); j++) {
                if (allChannel.contains(interMediateList.get(j))) {
                    newList.add(interMediateList.get(j));
                }
            }
        }

        // Only a non-empty result is saved. A merge that keeps nothing leaves the earlier
        // subscribed list in storage.
        if (newList.size() > 0) {
            saveSubscribeChannels(newList);
        }
    }

    public static void saveSubscribeChannels(List<Channel> subscribeChannels) {
        // Null or empty input is ignored, so this method can never clear the stored list.
        if (subscribeChannels != null && subscribeChannels.size() > 0) {
            AppConfigStore.setChannelSubscribeJson(new Gson().toJson(subscribeChannels));
        }
    }

    public static List<Channel> loadSubscribeChannels() {
        List<Channel> chs = null;
        String json = AppConfigStore.getChannelSubscribeJson();
        // Empty JSON gives a new empty list. Otherwise each loaded channel is also put in the
        // cache, replacing any entry with the same key.
        if (TextUtils.isEmpty(json)) {
            chs = new ArrayList<>();
        } else {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            chs = gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<Channel>>() {
            }.getType());
            for (Channel channel : chs) {
                channelCache.put(channel.getCid() + "|" + channel.getPid(), channel);
            }
        }
        return chs;
    }
}
