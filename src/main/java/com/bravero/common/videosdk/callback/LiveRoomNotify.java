/*
 * Callbacks that LiveRoomManager delivers to each listener registered on a room.
 */
package com.bravero.common.videosdk.callback;

/**
 * 直播间通知接口
 */
public interface LiveRoomNotify {

    void onDanMuChanged(boolean isShow);

    void onFollowStateChanged(String uid, boolean isFollowed);

    void onTitleChanged(String title);

    void onSceneChanged(int copyrightScene);

}
