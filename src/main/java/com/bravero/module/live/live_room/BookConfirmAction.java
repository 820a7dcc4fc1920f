package com.bravero.module.live.live_room;

/**
 * Same shape as BookResultAction, but it forwards to a separate book handler.
 */
final class BookConfirmAction implements d.c.c_2 {
    private final d.c.b_2 action;

    private BookConfirmAction(d.c.b_2 action) {
        this.action = action;
    }

    public static d.c.c_2 create(d.c.b_2 action) {
        return new BookConfirmAction(action);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$book$36(action, (Boolean) o);
    }
}
