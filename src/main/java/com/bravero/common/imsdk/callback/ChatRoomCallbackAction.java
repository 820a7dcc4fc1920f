package com.bravero.common.imsdk.callback;

import com.bravero.common.imsdk.model.ChatRoom;

/**
 * All four captured values are fixed when the action is built. Later calls pass the same room
 * object, so its state at call time is what ChatApi sees.
 */
final class ChatRoomCallbackAction implements rx.functions.Action3 {
    private final int id;
    private final ChatRoom room;
    private final rx.functions.Action1 info;
    private final rx.functions.Action0 callback;

    private ChatRoomCallbackAction(int id, ChatRoom room, rx.functions.Action1 info, rx.functions.Action0 callback) {
        this.id = id;
        this.room = room;
        this.info = info;
        this.callback = callback;
    }

    public static rx.functions.Action3 of(int id, ChatRoom room, rx.functions.Action1 info, rx.functions.Action0 callback) {
        return new ChatRoomCallbackAction(id, room, info, callback);
    }

    @Override
    public void call(Object p1, Object p2, Object p3) {
        // The captured values go first, in constructor order, then the three cast arguments.
        // Reordering either side breaks the call.
        ChatApi.onSendMsgResult(id, room, info, callback, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
