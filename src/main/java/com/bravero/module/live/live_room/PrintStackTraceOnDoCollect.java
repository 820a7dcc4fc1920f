/*
 * Stateless Rx error handler that is shared as one instance. It casts each error to Throwable and
 * passes it to LiveRoomActivity._lambda$doCollect$4.
 */
package com.bravero.module.live.live_room;

final class PrintStackTraceOnDoCollect implements rx.functions.Action1 {
    private static final PrintStackTraceOnDoCollect INSTANCE = new PrintStackTraceOnDoCollect();

    private PrintStackTraceOnDoCollect() {
    }

    public static rx.functions.Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$doCollect$4((Throwable) o);
    }
}
