/*
 * Process-wide registry of live rooms, held in a static concurrent map keyed by gid.
 * createLiveRoom builds a room and stores it. registerNotify and unregisterNotify attach listeners
 * to a room already stored. The notify methods and updateTitle look the room up again and pass
 * each event to its listeners in list order, skipping null entries. A room must exist before
 * listeners can register or receive anything. Calls for an unknown gid do nothing.
 */
package com.bravero.common.videosdk.callback;

import android.text.TextUtils;

import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.common.videosdk.model.LiveRoom;

import common.utils.model.LiveInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 直播间管理类
 */
public class LiveRoomManager {

    //key:gid
    private static ConcurrentMap<String, LiveRoom> rooms = new ConcurrentHashMap<>();

    /**
     * Returns null when no room was created for this gid.
     */
    public static LiveRoom getLiveRoom(String gid) {
        return rooms.get(gid);
    }

    public static void createLiveRoom(LiveInfo liveInfo, ShareInfo info, boolean isChat, boolean isRecordClient) {
        // Rejects a null LiveInfo, an empty gid or missing share info; nothing is stored in those
        // cases.
        if (liveInfo == null || TextUtils.isEmpty(liveInfo.getGid()) || info == null) {
            return;
        }

        boolean isOwnerSelf = false;
        User user = UserSession.getCurrentUser();
        // The room is marked as owned by the viewer only when a user is logged in and their real
        // uid equals the media's c_id.
        if (user != null && user.getReal_uid().equals(liveInfo.getMedia().getC_id())) {
            isOwnerSelf = true;
        }

        LiveRoom liveRoom = new LiveRoom();
        liveRoom.setLiveInfo(liveInfo);
        liveRoom.setShareInfo(info);
        liveRoom.setOwnerSelf(isOwnerSelf);
        liveRoom.setChat(isChat);
        liveRoom.setRecordClient(isRecordClient);
        // A second create for the same gid replaces the entry, so listeners held by the earlier
        // LiveRoom object are no longer reached through this map.
        rooms.put(liveInfo.getGid(), liveRoom);
    }

    public static void releaseLiveRoom(String gid) {

    }

    public static void registerNotify(String gid, LiveRoomNotify notify) {
        // Listeners for an unknown gid are dropped silently, so register only after
        // createLiveRoom.
        if (TextUtils.isEmpty(gid) || rooms.get(gid) == null || notify == null) {
            return;
        }
        rooms.get(gid).addLiveRoomNotify(notify);
    }

    public static void unregisterNotify(String gid, LiveRoomNotify notify) {
        if (TextUtils.isEmpty(gid) || rooms.get(gid) == null || notify == null) {
            return;
        }
        rooms.get(gid).removeLiveRoomNotify(notify);
    }

    public static void notifyDanMuChanged(String gid, boolean isShow) {
        // Exits early when the room is missing or has no listeners.
        if (rooms.get(gid) == null || rooms.get(gid).getLiveRoomNotifyList().size() < 1) {
            return;
        }

        // The room and list are looked up again from the map on every iteration rather than held
        // in a local.
        for (int i = 0; i < rooms.get(gid).getLiveRoomNotifyList().size(); i++) {
            if (rooms.get(gid).getLiveRoomNotifyList().get(i) == null) {
                continue;
            }
            rooms.get(gid).getLiveRoomNotifyList().get(i).onDanMuChanged(isShow);
        }
    }

    public static void notifyFollowStateChanged(String gid, String uid, boolean isFollowed) {
        if (rooms.get(gid) == null || rooms.get(gid).getLiveRoomNotifyList().size() < 1) {
            return;
        }

        for (int i = 0; i < rooms.get(gid).getLiveRoomNotifyList().size(); i++) {
            if (rooms.get(gid).getLiveRoomNotifyList().get(i) == null) {
                continue;
            }
            rooms.get(gid).getLiveRoomNotifyList().get(i).onFollowStateChanged(uid, isFollowed);
        }
    }

    /**
     * Unlike the notify methods, the stored title is updated even when no listener is registered;
     * only the fan-out is skipped.
     */
    public static void updateTitle(String gid, String title) {
        if (rooms.get(gid) == null) {
            return;
        }

        // Rooms enter the map only through createLiveRoom, which stores a non-null LiveInfo, so
        // this call has a target.
        rooms.get(gid).getLiveInfo().setTitle(title);
        if (rooms.get(gid).getShareInfo() != null) {
            rooms.get(gid).getShareInfo().setTitle(title);
        }

        if (rooms.get(gid).getLiveRoomNotifyList().size() < 1) {
            return;
        }

        for (int i = 0; i < rooms.get(gid).getLiveRoomNotifyList().size(); i++) {
            if (rooms.get(gid).getLiveRoomNotifyList().get(i) == null) {
                continue;
            }
            rooms.get(gid).getLiveRoomNotifyList().get(i).onTitleChanged(title);
        }
    }

    /**
     * The scene value is passed through unchanged; this class does not read it.
     */
    public static void notifySceneChanged(String gid, int copyrightScene) {
        if (rooms.get(gid) == null || rooms.get(gid).getLiveRoomNotifyList().size() < 1) {
            return;
        }

        for (int i = 0; i < rooms.get(gid).getLiveRoomNotifyList().size(); i++) {
            if (rooms.get(gid).getLiveRoomNotifyList().get(i) == null) {
                continue;
            }
            rooms.get(gid).getLiveRoomNotifyList().get(i).onSceneChanged(copyrightScene);
        }
    }
}
