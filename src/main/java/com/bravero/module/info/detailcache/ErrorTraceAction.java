/*
 * Shared error callback that casts its input to Throwable and prints the stack trace. It neither
 * rethrows nor reports the error anywhere else.
 */
package com.bravero.module.info.detailcache;

final class ErrorTraceAction implements rx.functions.Action1 {
    private static final ErrorTraceAction INSTANCE = new ErrorTraceAction();

    private ErrorTraceAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
