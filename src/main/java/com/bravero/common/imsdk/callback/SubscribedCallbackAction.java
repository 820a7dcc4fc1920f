package com.bravero.common.imsdk.callback;

/**
 * Binds a tag, an id and a d.i.e subscription at creation. Build a new instance for each distinct
 * combination.
 */
final class SubscribedCallbackAction implements rx.functions.Action3 {
    private final String tag;
    private final int id;
    private final rx.subjects.SerializedSubject subscription;

    private SubscribedCallbackAction(String tag, int id, rx.subjects.SerializedSubject subscription) {
        this.tag = tag;
        this.id = id;
        this.subscription = subscription;
    }

    public static rx.functions.Action3 of(String tag, int id, rx.subjects.SerializedSubject subscription) {
        return new SubscribedCallbackAction(tag, id, subscription);
    }

    @Override
    public void call(Object p1, Object p2, Object p3) {
        // The bound tag, id and subscription precede the cast Integer, String and String, matching
        // ChatApi.access$10900.
        ChatApi.onHistoryResult(tag, id, subscription, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
