package com.bravero.common.imsdk.callback;

/**
 * Captures one d.c.c_2 at creation and hands the same object to every call.
 */
final class CameraCallbackAction implements d.c.e {
    private final d.c.c_2 info;

    private CameraCallbackAction(d.c.c_2 info) {
        this.info = info;
    }

    public static d.c.e of(d.c.c_2 info) {
        return new CameraCallbackAction(info);
    }

    @Override
    public void a(Object p1, Object p2, Object p3) {
        // A non-Integer or non-String argument fails at the cast, before ChatApi runs.
        ChatApi.access$10600(info, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
