/*
 * Delivers a roomStat result to the room's listeners; ChatApi subscribes it on the Android main
 * thread with the data object as the only item. Because opt getters are used, missing counts
 * arrive as empty strings and a missing shopping flag arrives as false.
 */
package com.bravero.common.imsdk.callback;

import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.model.ChatRoom;

import java.util.List;

import org.json.JSONObject;

final class RoomStartCallback implements rx.functions.Action1 {
    private final ChatRoom chatRoom;
    private final List userList;

    private RoomStartCallback(ChatRoom chatRoom, List userList) {
        this.chatRoom = chatRoom;
        this.userList = userList;
    }
    public static rx.functions.Action1 create(ChatRoom chatRoom, List userList) {
        return new RoomStartCallback(chatRoom, userList);
    }

    @Override
    public void call(Object o) {
        JSONObject data = (JSONObject) o;
        for (ChatRoomListener chatRoomListener : chatRoom.getChatMsgNotifyList()) {
            if (chatRoomListener != null) {
                chatRoomListener.onRoomStart(data.optString("online_num"), data.optString("like_num"), userList, data.optBoolean("presenter_has_shopping"));
            }
        }
    }

}
