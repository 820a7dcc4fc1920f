/*
 * Shared, stateless Rx error callback that prints the stack trace of the emitted Throwable.
 */
package com.bravero.module.info.adapter;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
    /**
     * A single instance serves every caller.
     */
    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
