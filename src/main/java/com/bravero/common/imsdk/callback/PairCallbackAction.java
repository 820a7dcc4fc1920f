package com.bravero.common.imsdk.callback;

/**
 * Pairs a tag with a d.c.d_2. The same pair is reused on every call.
 */
final class PairCallbackAction implements d.c.e {
    private final String tag;
    private final d.c.d_2 callback;

    private PairCallbackAction(String tag, d.c.d_2 callback) {
        this.tag = tag;
        this.callback = callback;
    }

    public static d.c.e of(String tag, d.c.d_2 callback) {
        return new PairCallbackAction(tag, callback);
    }

    @Override
    public void a(Object p1, Object p2, Object p3) {
        // The tag and callback are passed first, then the three cast arguments.
        ChatApi.access$11000(tag, callback, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
