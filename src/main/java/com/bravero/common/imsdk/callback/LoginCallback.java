/*
 * Handles the reply to a room login for the room id it was created with. On status 0 and server
 * code "0000" it parses data into the room's member, which logout, setSpeak, sendMsg and clickLike
 * in ChatApi require. It then passes the online and like counts and the shopping flag to each
 * non-null listener. Failures are only logged or printed, and nothing reports back to the caller.
 */
package com.bravero.common.imsdk.callback;

import android.text.TextUtils;

import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatParser;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.logger.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements rx.functions.Action3 {
    private final String roomId;

    private LoginCallback(String roomId) {
        this.roomId = roomId;
    }

    public static rx.functions.Action3 create(String roomId) {
        return new LoginCallback(roomId);
    }

    @Override
    public void call(Object h, Object p, Object s) {
        Integer requestNum = (Integer) h;
        String text = (String) s;
        Logger2.logWarningWithTag(ChatApi.TAG,"login json:" + text);
        if (requestNum == 0 && !TextUtils.isEmpty(text)) {
            try {
                JSONObject item = new JSONObject(text);
                if ("0000".equals(item.optString("code"))) {
                    ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
                    // The room is looked up at reply time; if it was removed meanwhile, no member
                    // is stored.
                    if (chatRoom == null) {
                        return;
                    }

                    JSONObject data = item.getJSONObject("data");
                    // The member is stored before the listeners run, so a listener can already
                    // send as this member.
                    chatRoom.setMember(ChatParser.parseUser(data));
                    for (ChatRoomListener chatRoomListener : chatRoom.getChatMsgNotifyList()) {
                        if (chatRoomListener != null) {
                            chatRoomListener.onLogin(data.optString("online_num"), data.optString("like_num"), data.optBoolean("presenter_has_shopping"));
                        }
                    }
                } else {
                    Logger2.logWarningWithTag(ChatApi.TAG,"loginerrmsg:" + item.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
