package com.bravero.common.imsdk.callback;

/**
 * Holds only the tag and passes it ahead of the three call arguments, so each tag needs its own
 * instance.
 */
final class AliasedCallbackAction implements rx.functions.Action3 {
    private final String tag;

    private AliasedCallbackAction(String tag) {
        this.tag = tag;
    }

    public static rx.functions.Action3 of(String tag) {
        return new AliasedCallbackAction(tag);
    }

    @Override
    public void call(Object p1, Object p2, Object p3) {
        // Argument order here must match ChatApi.access$9300: tag first, then the cast Integer,
        // String, String.
        ChatApi.onRoomStartResult(tag, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
