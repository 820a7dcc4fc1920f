/*
 * Stateless Rx error handler that is shared as one instance. It casts each error to Throwable and
 * prints its stack trace to standard error.
 */
package com.bravero.module.live.live_room;

final class PrintStackTraceAction implements rx.functions.Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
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
