/*
 * Stateless Rx error handler that is shared as one instance. It does the same as
 * PrintStackTraceAction: it casts to Throwable and prints the stack trace.
 */
package com.bravero.module.live.live_room;

final class PrintStackTraceOnCancelError implements rx.functions.Action1 {
    private static final PrintStackTraceOnCancelError INSTANCE = new PrintStackTraceOnCancelError();

    private PrintStackTraceOnCancelError() {
    }

    public static rx.functions.Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
    }
}
