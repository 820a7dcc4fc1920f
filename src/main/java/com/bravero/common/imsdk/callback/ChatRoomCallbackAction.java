/*
 * Adapts an Action3 result into ChatApi.onSendMsgResult, forwarding the message type, room,
 * callback and bind action captured at creation ahead of the three call arguments, so one instance
 * is needed per sent message.
 */
package com.bravero.common.imsdk.callback;

import com.bravero.common.imsdk.model.ChatRoom;

final class ChatRoomCallbackAction implements rx.functions.Action3 {
    private final int msgType;
    private final ChatRoom room;
    private final rx.functions.Action1 callback;
    private final rx.functions.Action0 bindHandle;

    private ChatRoomCallbackAction(int msgType, ChatRoom room, rx.functions.Action1 callback, rx.functions.Action0 bindHandle) {
        this.msgType = msgType;
        this.room = room;
        this.callback = callback;
        this.bindHandle = bindHandle;
    }

    public static rx.functions.Action3 of(int msgType, ChatRoom room, rx.functions.Action1 callback, rx.functions.Action0 bindHandle) {
        return new ChatRoomCallbackAction(msgType, room, callback, bindHandle);
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // The captured values go first in this exact order, then status cast to Integer and msg
        // and payload cast to String; a non-null argument of another type throws
        // ClassCastException.
        ChatApi.onSendMsgResult(msgType, room, callback, bindHandle, ((Integer) status), ((String) msg), ((String) payload));
    }
}
