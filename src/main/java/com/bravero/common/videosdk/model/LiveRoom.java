/*
 * Holds the state of one live room: role and feature flags, a scene index, stream, info and share
 * objects, and a list of LiveRoomNotify listeners. The listener list is a CopyOnWriteArrayList, so
 * it can be iterated while listeners are added or removed without a
 * ConcurrentModificationException. Adding ignores null and any listener already present by equals,
 * so each listener is held once. Removing ignores null and absent listeners.
 */
package com.bravero.common.videosdk.model;

import com.bravero.account.user.ShareInfo;
import com.bravero.common.videosdk.callback.LiveRoomNotify;

import common.utils.model.LiveChannelStreams;
import common.utils.model.LiveInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveRoom {

    /**
     * 是否为录制客户端
     */
    private boolean isRecordClient;
    /**
     * 是否为房间所有者
     */
    private boolean isOwnerSelf;
    /**
     * 是否允许直播间聊天
     */
    private boolean isChat;
    /**
     * 是否允许显示弹幕直播间
     */
    private boolean isShowDanMu;

    /**
     * 面板下标
     */
    private int scenePosition;


    private LiveChannelStreams streams;

    private LiveInfo liveInfo;
    private ShareInfo shareInfo;

    /**
     * Copy-on-write, so every add or remove copies the backing array; the list suits few changes
     * and frequent iteration.
     */
    private List<LiveRoomNotify> liveRoomNotifyList = new CopyOnWriteArrayList<>();

    public boolean isRecordClient() {
        return isRecordClient;
    }

    public void setRecordClient(boolean recordClient) {
        isRecordClient = recordClient;
    }

    public boolean isOwnerSelf() {
        return isOwnerSelf;
    }

    public void setOwnerSelf(boolean ownerSelf) {
        isOwnerSelf = ownerSelf;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public boolean isShowDanMu() {
        return isShowDanMu;
    }

    public void setShowDanMu(boolean showDanMu) {
        isShowDanMu = showDanMu;
    }

    public int getScenePosition() {
        return scenePosition;
    }

    public void setScenePosition(int scenePosition) {
        this.scenePosition = scenePosition;
    }

    public LiveChannelStreams getStreams() {
        return streams;
    }

    public void setStreams(LiveChannelStreams streams) {
        this.streams = streams;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Returns the field itself, so changes a caller makes through it alter the registered
     * listeners directly.
     */
    public List<LiveRoomNotify> getLiveRoomNotifyList() {
        return liveRoomNotifyList;
    }

    public void addLiveRoomNotify(LiveRoomNotify liveRoomNotify) {
        // Null is dropped silently, and the contains check keeps a listener from being registered
        // twice.
        if (liveRoomNotify == null) return;
        if (!liveRoomNotifyList.contains(liveRoomNotify)) {
            liveRoomNotifyList.add(liveRoomNotify);
        }
    }

    public void removeLiveRoomNotify(LiveRoomNotify liveRoomNotify) {
        // Null and unregistered listeners are ignored, so calling this twice for the same listener
        // does nothing the second time.
        if (liveRoomNotify == null) return;
        if (liveRoomNotifyList.contains(liveRoomNotify)) {
            liveRoomNotifyList.remove(liveRoomNotify);
        }
    }
}
