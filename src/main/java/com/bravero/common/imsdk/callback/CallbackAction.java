package com.bravero.common.imsdk.callback;

/**
 * Captures only a d.c.d_2, so one instance is needed per callback.
 */
final class CallbackAction implements d.c.e {
    private final d.c.d_2 callback;

    private CallbackAction(d.c.d_2 callback) {
        this.callback = callback;
    }

    public static d.c.e of(d.c.d_2 callback) {
        return new CallbackAction(callback);
    }

    @Override
    public void a(Object p1, Object p2, Object p3) {
        // Forwards the callback plus the cast Integer, String and String.
        ChatApi.access$11100(callback, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
