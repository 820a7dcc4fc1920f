package com.bravero.common.imsdk.callback;

/**
 * Pairs a tag with a rx.functions.Action2. The same pair is reused on every call.
 */
final class PairCallbackAction implements rx.functions.Action3 {
    private final String tag;
    private final rx.functions.Action2 callback;

    private PairCallbackAction(String tag, rx.functions.Action2 callback) {
        this.tag = tag;
        this.callback = callback;
    }

    public static rx.functions.Action3 of(String tag, rx.functions.Action2 callback) {
        return new PairCallbackAction(tag, callback);
    }

    @Override
    public void call(Object p1, Object p2, Object p3) {
        // The tag and callback are passed first, then the three cast arguments.
        ChatApi.onHistoryListResult(tag, callback, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
