package com.bravero.common.imsdk.callback;

/**
 * Captures one rx.functions.Action1 at creation and hands the same object to every call.
 */
final class CameraCallbackAction implements rx.functions.Action3 {
    private final rx.functions.Action1 info;

    private CameraCallbackAction(rx.functions.Action1 info) {
        this.info = info;
    }

    public static rx.functions.Action3 of(rx.functions.Action1 info) {
        return new CameraCallbackAction(info);
    }

    @Override
    public void call(Object p1, Object p2, Object p3) {
        // A non-Integer or non-String argument fails at the cast, before ChatApi runs.
        ChatApi.onSpeakResult(info, ((Integer) p1), ((String) p2), ((String) p3));
    }
}
