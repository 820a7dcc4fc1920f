package com.bravero.common.imsdk.callback;

/**
 * Binds a room id, an end id and a SerializedSubject at creation. Build a new instance for each
 * distinct combination.
 */
final class SubscribedCallbackAction implements rx.functions.Action3 {
    private final String roomId;
    private final int endId;
    private final rx.subjects.SerializedSubject subject;

    private SubscribedCallbackAction(String roomId, int endId, rx.subjects.SerializedSubject subject) {
        this.roomId = roomId;
        this.endId = endId;
        this.subject = subject;
    }

    public static rx.functions.Action3 of(String roomId, int endId, rx.subjects.SerializedSubject subject) {
        return new SubscribedCallbackAction(roomId, endId, subject);
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // The bound room id, end id and subject precede the cast Integer, String and String,
        // matching ChatApi.onHistoryResult.
        ChatApi.onHistoryResult(roomId, endId, subject, ((Integer) status), ((String) msg), ((String) payload));
    }
}
