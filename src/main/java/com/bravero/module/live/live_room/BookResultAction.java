/*
 * Rx Action1 that keeps an Action0 given at creation. Each emitted value is cast to Boolean and
 * passed with it to LiveRoomActivity._lambda$book$35.
 */
package com.bravero.module.live.live_room;

final class BookResultAction implements rx.functions.Action1 {
    private final rx.functions.Action0 action;

    private BookResultAction(rx.functions.Action0 action) {
        this.action = action;
    }

    public static rx.functions.Action1 create(rx.functions.Action0 action) {
        return new BookResultAction(action);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$book$35(action, (Boolean) o);
    }
}
