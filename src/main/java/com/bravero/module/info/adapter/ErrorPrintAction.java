/*
 * Shared, stateless Rx error callback that prints the emitted Throwable's stack trace.
 */
package com.bravero.module.info.adapter;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * The argument is cast, so anything other than a Throwable throws ClassCastException.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
