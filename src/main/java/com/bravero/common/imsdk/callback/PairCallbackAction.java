package com.bravero.common.imsdk.callback;

/**
 * Pairs a room id with a rx.functions.Action2. The same pair is reused on every call.
 */
final class PairCallbackAction implements rx.functions.Action3 {
    private final String roomId;
    private final rx.functions.Action2 callback;

    private PairCallbackAction(String roomId, rx.functions.Action2 callback) {
        this.roomId = roomId;
        this.callback = callback;
    }

    public static rx.functions.Action3 of(String roomId, rx.functions.Action2 callback) {
        return new PairCallbackAction(roomId, callback);
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // The room id and callback are passed first, then the three cast arguments.
        ChatApi.onHistoryListResult(roomId, callback, ((Integer) status), ((String) msg), ((String) payload));
    }
}
