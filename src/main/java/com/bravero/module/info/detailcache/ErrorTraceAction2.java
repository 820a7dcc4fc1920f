package com.bravero.module.info.detailcache;

/**
 * Prints the stack trace of a failure.
 */
final class ErrorTraceAction2 implements rx.functions.Action1 {
    private static final ErrorTraceAction2 INSTANCE = new ErrorTraceAction2();

    private ErrorTraceAction2() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
