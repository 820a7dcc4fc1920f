/*
 * Keeps the user's liked and disliked channel lists in ChannelTabCache: each list is a
 * comma-joined string of channel ids, and each channel's JSON is stored separately under its id.
 * saveChannels replaces the liked list and marks the cache as filled. The get methods rebuild
 * models from the stored JSON in list order. applyAction edits both lists for a like, unlike,
 * dislike or undislike action. The reading methods fetch the stored strings on every call, so
 * changes written by earlier calls are seen by later ones.
 */
package com.bravero.module.info.cache;

import android.text.TextUtils;

import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.ChannelTabCache;
import common.utils.utils.ActivityUtil;
import common.utils.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelCacheManager {
    private final ChannelTabCache store = ChannelTabCache.getInstance();

    public static ChannelCacheManager getInstance() {
        return ChannelCacheManager.SingletonHolder.INSTANCE;
    }

    private ChannelCacheManager() {

    }

    public void saveChannels(List<ChannelModel> channelModels) {
        // An empty list leaves the store untouched, so saving nothing cannot clear the liked ids.
        if (!ActivityUtil.isEmpty(channelModels)) {
            StringBuilder sb = new StringBuilder();
            for (ChannelModel model : channelModels) {
                String cid = model.getCid();
                sb.append(cid).append(",");
                String modelString = JsonUtils.toJson(model);
                store.putChannelJson(cid, modelString);
            }
            // Drops the trailing comma, e.g. cids a and b give "a,b"; the dislike list is not
            // changed here.
            String channelIds = sb.substring(0, sb.length() - 1);
            store.setChannelId(channelIds);
            store.setChannelCached(true);
        }
    }

    public List<ChannelModel> getLikedChannels() {
        String channelIds = store.getChannelId();
        List<ChannelModel> channelModels = null;
        // With no stored ids the result is null, not an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(channelIds)) {
            return channelModels;
        }
        String[] cidList = channelIds.split(",");
        channelModels = new ArrayList<>();
        for (String cid : cidList) {
            String json = store.getChannelJson(cid);
            // Models are added in the order their ids appear in the stored string.
            ChannelModel channelModel = JsonUtils.fromJson(json, ChannelModel.class);
            channelModels.add(channelModel);
        }
        return channelModels;
    }

    public List<ChannelModel> getDislikedChannels() {
        // Works like getLikedChannels but reads the dislike id string; the JSON for both lists
        // lives under the same per-cid keys.
        String channelIds = store.getDislikeChannelId();
        List<ChannelModel> channelModels = null;
        if (TextUtils.isEmpty(channelIds)) {
            return channelModels;
        }
        String[] cidList = channelIds.split(",");
        channelModels = new ArrayList<>();
        for (String cid : cidList) {
            String json = store.getChannelJson(cid);
            ChannelModel channelModel = JsonUtils.fromJson(json, ChannelModel.class);
            channelModels.add(channelModel);
        }
        return channelModels;
    }

    public void applyActionToChannels(List<ChannelModel> channelModels, String action) {
        // Models are applied one at a time, and each applyAction writes both lists back before the
        // next one reads them.
        for (ChannelModel model : channelModels) {
            applyAction(model, action);
        }
    }

    private void applyAction(ChannelModel model, String action) {
        // An empty stored string holds no ids (split would give one empty id), as for the dislikes.
        List<String> channelList = TextUtils.isEmpty(store.getChannelId()) ? new ArrayList<String>() : Arrays.asList(store.getChannelId().split(","));
        // Arrays.asList returns a fixed-size list, so all changes go to these mutable copies,
        // which are written back at the end.
        List<String> tempChannelList = new ArrayList<>();
        tempChannelList.addAll(channelList);
        String dislikeChannelId = store.getDislikeChannelId();
        List<String> dislikeList = new ArrayList<>();
        List<String> dislikeTempList = new ArrayList<>();
        if (!TextUtils.isEmpty(dislikeChannelId)) {
            dislikeList = Arrays.asList(dislikeChannelId.split(","));
            dislikeTempList.addAll(dislikeList);
        }
        String cid = model.getCid();
        // Example: liked "a,b", disliked "c", action like on c gives liked "a,b,c" and disliked
        // "": the id is appended to the liked list and removed from the dislike list.
        if (TextUtils.equals("like", action)) {
            if (!channelList.contains(cid)) {
                tempChannelList.add(cid);
                store.putChannelJson(cid, JsonUtils.toJson(model));
            }
            if (dislikeList.contains(cid)) {
                dislikeTempList.remove(cid);
            }
        } else if (TextUtils.equals("unlike", action)) {
            if (channelList.contains(cid)) {
                tempChannelList.remove(cid);
            }
        } else if (TextUtils.equals("dislike", action)) {
            // The mirror of like: the id joins the dislike list and leaves the liked list, and its
            // JSON is stored only when it is new to the dislike list.
            if (!dislikeList.contains(cid)) {
                dislikeTempList.add(cid);
                store.putChannelJson(cid, JsonUtils.toJson(model));
            }
            if (channelList.contains(cid)) {
                tempChannelList.remove(cid);
            }
        } else if (TextUtils.equals("undislike", action)) {
            if (dislikeList.contains(cid)) {
                dislikeTempList.remove(cid);
            }
        }
        // Both lists are rewritten on every call; an unrecognised action writes them back exactly
        // as they were read.
        store.setChannelId(joinIds(tempChannelList));
        store.setDislikeChannelId(joinIds(dislikeTempList));
    }

    private String joinIds(List<String> idList) {
        String cids = "";
        // An empty list gives "", which the get methods treat as having no ids.
        if (ActivityUtil.isEmpty(idList)) {
            return cids;
        }
        StringBuilder sb = new StringBuilder();
        for (String cid : idList) {
            sb.append(cid).append(",");
        }
        cids = sb.substring(0, sb.length() - 1);
        return cids;
    }

    /**
     * Compares the ids in order with the stored liked string, so a reordering counts as a change;
     * an empty list always reports no change.
     */
    public boolean hasChannelsChanged(List<ChannelModel> channelModels) {
        boolean changeChannelCids = false;
        if (!ActivityUtil.isEmpty(channelModels)) {
            StringBuilder sb = new StringBuilder();
            for (ChannelModel model : channelModels) {
                sb.append(model.getCid()).append(",");
            }
            String tempChannelId = sb.substring(0, sb.length() - 1);
            String storeCids = store.getChannelId();
            if (!TextUtils.equals(tempChannelId, storeCids)) {
                changeChannelCids = true;
            }
        }
        return changeChannelCids;
    }

    /**
     * The instance is created when getInstance first touches this holder class, and JVM class
     * initialization runs that creation only once.
     */
    private static class SingletonHolder {
        private static ChannelCacheManager INSTANCE = new ChannelCacheManager();
    }
}
