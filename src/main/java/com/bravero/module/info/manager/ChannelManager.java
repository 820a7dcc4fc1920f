/*
 * Keeps the news channel lists likeList, dislikeList and tabList, each cached in memory and
 * mirrored as JSON in AppConfigStore. Getters reload lazily from stored JSON when a field is null
 * or empty. like, dislike, stick and move rearrange the lists, rewrite the stored JSON and post a
 * DismissEvent on QEventBus. All but stick also report the change through reportAction.
 * currentIndex is a position in likeList that dislike resets and move keeps on the same channel.
 */
package com.bravero.module.info.manager;

import android.text.TextUtils;

import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.net.ApiClientFactory;

import java.util.List;

public class ChannelManager {

    private static List<ChannelModel> likeList;
    private static List<ChannelModel> dislikeList;
    private static List<ChannelModel> tabList;
    /**
     * Index into likeList; move updates it to follow the same channel after reordering, and
     * dislike sets it back to 0.
     */
    public static int currentIndex = 0;

    // 1、 正式列表
    public static List<ChannelModel> getLikeList() {
        // Reloads only when the field is null or empty; if no JSON is stored, the null or empty
        // list is returned.
        if (likeList == null || likeList.size() < 1) {
            String json = AppConfigStore.getChannelNewsLikeJson();
            if (!TextUtils.isEmpty(json)) {
                likeList = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                }.getType());
            }
        }
        return likeList;
    }

    public static void setLikeList(List<ChannelModel> likeList) {
        ChannelManager.likeList = likeList;
        // Keeps the stored copy in step so getLikeList can restore it when the field is empty.
        AppConfigStore.setChannelNewsLikeJson(new com.google.gson.Gson().toJson(likeList));
    }

    // 2、 可添加列表
    public static List<ChannelModel> getDislikeList() {
        if (dislikeList == null || dislikeList.size() < 1) {
            String json = AppConfigStore.getChannelNewsDislikeJson();
            if (!TextUtils.isEmpty(json)) {
                dislikeList = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                }.getType());
            }
        }
        return dislikeList;
    }

    public static void setDislikeList(List<ChannelModel> disLikeList) {
        ChannelManager.dislikeList = disLikeList;
        AppConfigStore.setChannelNewsDislikeJson(new com.google.gson.Gson().toJson(disLikeList));
    }

    /**
     * Moves entity to the end of likeList, first removing it from both lists (by ChannelModel
     * equals) so it appears once. Both fields must already be loaded, since they are used directly
     * rather than through the getters.
     */
    public static void like(ChannelModel entity) {
        dislikeList.remove(entity);
        likeList.remove(entity);
        likeList.add(entity);
        AppConfigStore.setChannelNewsLikeJson(new com.google.gson.Gson().toJson(likeList));
        AppConfigStore.setChannelNewsDislikeJson(new com.google.gson.Gson().toJson(dislikeList));
        QEventBus.getEventBus().post(new UiEventMessages.DismissEvent());
        // The report runs asynchronously; its response is discarded and failures are only printed.
        reportAction("like",entity.getCid());
    }

    public static void dislike(ChannelModel entity) {
        // Reset before the entity leaves likeList, so currentIndex cannot point past the shortened
        // list.
        currentIndex = 0;
        likeList.remove(entity);
        dislikeList.remove(entity);
        // Inserted at the front, so the most recently removed channel heads dislikeList.
        dislikeList.add(0, entity);
        AppConfigStore.setChannelNewsLikeJson(new com.google.gson.Gson().toJson(likeList));
        AppConfigStore.setChannelNewsDislikeJson(new com.google.gson.Gson().toJson(dislikeList));
        QEventBus.getEventBus().post(new UiEventMessages.DismissEvent());
        reportAction("dislike", entity.getCid());
    }

    public static void stick(ChannelModel entity) {
        dislikeList.remove(entity);
        likeList.remove(entity);
        // Inserts at index 2, so likeList needs at least two entries after the removal or add
        // throws IndexOutOfBoundsException. For example [A, B, C] plus X gives [A, B, X, C], and
        // [A, B] gives [A, B, X]. No report is sent.
        likeList.add(2,entity);
        AppConfigStore.setChannelNewsLikeJson(new com.google.gson.Gson().toJson(likeList));
        AppConfigStore.setChannelNewsDislikeJson(new com.google.gson.Gson().toJson(dislikeList));
        QEventBus.getEventBus().post(new UiEventMessages.DismissEvent());
    }

    /**
     * 不含全部
     */
    public static void move(int from, int to) {
        // Index 0 is never a source or a target, so the first entry keeps its place.
        if(from >= 1 && to >= 1) {
            String id = "";
            int after = 0;
            try {
                // Records the current channel's cid before reordering; if currentIndex is out of
                // range, the exception is only printed and id stays as initialised.
                id = likeList.get(currentIndex).getCid();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ChannelModel fromEntity = likeList.get(from);
            likeList.remove(from);
            // Remove then insert: moving from 1 to 3 in [X, A, B, C, D] gives [X, B, C, A, D].
            likeList.add(to,fromEntity);
            // If the current channel itself moved, it now sits at to. Otherwise its new index is
            // found by cid: with current B at index 2 in the example above, currentIndex becomes
            // 1.
            if (currentIndex == from) {
                after = to;
            } else {
                if (likeList != null && likeList.size() > 0) {
                    for(int i = 0; i < likeList.size(); i++) {
                        if(id.equals(likeList.get(i).getCid())){
                            after = i;
                            break;
                        }
                    }
                }
            }

            currentIndex = after;
            AppConfigStore.setChannelNewsLikeJson(new com.google.gson.Gson().toJson(likeList));
            QEventBus.getEventBus().post(new UiEventMessages.DismissEvent());
            // Sends the full new order, not only the moved entry.
            reportOrder();
        }
    }

    /**
     * Joins every likeList cid with commas in list order, e.g. cids 1, 5, 9 give "1,5,9"; a null
     * or empty list sends an empty string.
     */
    private static void reportOrder() {
        String ids = "";
        if (likeList != null && likeList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for(int i = 0; i < likeList.size(); i++) {
               builder.append(likeList.get(i).getCid());
               if(i!=likeList.size()-1) {
                   builder.append(",");
               }
           }
            ids = builder.toString();
        }
        reportAction("update", ids);
    }


    public static void setTabList(List<ChannelModel> model) {
        tabList = model;
        AppConfigStore.setChannelTabJson(new com.google.gson.Gson().toJson(tabList));
    }

    public static List<ChannelModel> getTabList() {
        if (tabList == null || tabList.size() < 1) {
            String json = AppConfigStore.getChannelTabJson();
            if (!TextUtils.isEmpty(json)) {
                tabList = new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ChannelModel>>() {
                }.getType());

            }
        }

        return tabList;
    }

    public static void loadChannels(rx.functions.Action0 actionForSuccess,rx.functions.Action0 actionForError) {

        // Network call on the io scheduler, results on the main thread; ChannelLoadSuccess fills
        // all three lists and ChannelLoadError prints the failure before running the error action.
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getNewsChannels()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ChannelLoadSuccess.create(actionForSuccess, actionForError), ChannelLoadError.create(actionForError))
        ;
    }

    /**
     * The response is ignored by EmptyModelAction and failures are only printed by
     * PrintErrorAction, so no caller learns the outcome.
     */
    private static void reportAction(String method, String channelId) {
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .reportChannelAction(method, channelId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(EmptyModelAction.getInstance(), PrintErrorAction.getInstance());
    }

}
