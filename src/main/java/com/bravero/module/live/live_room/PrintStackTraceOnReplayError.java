/*
 * Stateless Rx error handler that is shared as one instance. Like the other stack-trace actions,
 * it casts to Throwable and prints the stack trace to standard error.
 */
package com.bravero.module.live.live_room;

final class PrintStackTraceOnReplayError implements rx.functions.Action1 {
    private static final PrintStackTraceOnReplayError INSTANCE = new PrintStackTraceOnReplayError();

    private PrintStackTraceOnReplayError() {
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
