/*
 * Shared rx Action1 error callback that casts the emitted value to Throwable and passes it to the
 * static LiveListHandler.handleError. No handler instance is involved.
 */
package com.bravero.module.wemedia.activity;

final class LiveErrorAction implements rx.functions.Action1 {
    private static final LiveErrorAction INSTANCE =
            new LiveErrorAction();

    private LiveErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable throws ClassCastException here.
        MyLiveActivity.LiveListHandler.handleError((Throwable) o);
    }
}
