package com.bravero.module.info.detailcache;

/**
 * Prints the stack trace of a failure.
 */
final class ErrorTraceAction3 implements rx.functions.Action1 {
    private static final ErrorTraceAction3 INSTANCE = new ErrorTraceAction3();

    private ErrorTraceAction3() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
