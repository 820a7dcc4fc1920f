/*
 * RxJava error handler that only prints each received Throwable's stack trace to standard error.
 * Nothing is rethrown or reported elsewhere.
 */
package com.bravero.module.live.activity;

final class ErrorPrintStackTraceAction implements rx.functions.Action1 {
    /**
     * Stateless, so create always hands back this one instance.
     */
    private static final ErrorPrintStackTraceAction instance = new ErrorPrintStackTraceAction();

    private ErrorPrintStackTraceAction() {
    }

    public static rx.functions.Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
