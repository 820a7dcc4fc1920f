package com.bravero.module.live.live_room;

/**
 * Holds only the action, not the activity, and passes it with the Boolean result.
 */
final class BookResultAction implements d.c.c_2 {
    private final d.c.b_2 action;

    private BookResultAction(d.c.b_2 action) {
        this.action = action;
    }

    public static d.c.c_2 create(d.c.b_2 action) {
        return new BookResultAction(action);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$book$35(action, (Boolean) o);
    }
}
