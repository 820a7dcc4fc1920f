package com.bravero.common.imsdk.callback;

/**
 * Captures one rx.functions.Action1 at creation and hands the same object to every call.
 */
final class CameraCallbackAction implements rx.functions.Action3 {
    private final rx.functions.Action1 callback;

    private CameraCallbackAction(rx.functions.Action1 callback) {
        this.callback = callback;
    }

    public static rx.functions.Action3 of(rx.functions.Action1 callback) {
        return new CameraCallbackAction(callback);
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // A non-Integer or non-String argument fails at the cast, before ChatApi runs.
        ChatApi.onSpeakResult(callback, ((Integer) status), ((String) msg), ((String) payload));
    }
}
