package com.bravero.module.live.live_room;

/**
 * Rx error handler that keeps an Action0 given at creation. It casts each error to Throwable and
 * passes both to LiveRoomActivity._lambda$countDown$38.
 */
final class CountDownErrorAction implements rx.functions.Action1 {
    private final rx.functions.Action0 action;

    private CountDownErrorAction(rx.functions.Action0 action) {
        this.action = action;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 action) {
        return new CountDownErrorAction(action);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$countDown$38(action, (Throwable) o);
    }
}
