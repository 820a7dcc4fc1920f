/*
 * Adapts an Action3 result into ChatApi.onGetUserResult, passing the Action2 captured at creation
 * ahead of the three call arguments.
 */
package com.bravero.common.imsdk.callback;

/**
 * Captures only a rx.functions.Action2, so one instance is needed per callback.
 */
final class CallbackAction implements rx.functions.Action3 {
    private final rx.functions.Action2 callback;

    private CallbackAction(rx.functions.Action2 callback) {
        this.callback = callback;
    }

    public static rx.functions.Action3 of(rx.functions.Action2 callback) {
        return new CallbackAction(callback);
    }

    @Override
    public void call(Object status, Object msg, Object payload) {
        // status is cast to Integer and msg and payload to String; a non-null argument of another
        // type throws ClassCastException.
        ChatApi.onGetUserResult(callback, ((Integer) status), ((String) msg), ((String) payload));
    }
}
