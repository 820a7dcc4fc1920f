package com.bravero.common.imsdk.callback;

/**
 * Holds only the room id and passes it ahead of the three call arguments, so each room id needs
 * its own instance.
 */
final class AliasedCallbackAction implements rx.functions.Action3 {
    private final String roomId;

    private AliasedCallbackAction(String roomId) {
        this.roomId = roomId;
    }

    public static rx.functions.Action3 of(String roomId) {
        return new AliasedCallbackAction(roomId);
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // Argument order here must match ChatApi.onRoomStartResult: room id first, then the cast
        // Integer, String, String.
        ChatApi.onRoomStartResult(roomId, ((Integer) status), ((String) msg), ((String) payload));
    }
}
