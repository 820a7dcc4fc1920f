package com.bravero.module.live.live_room;

/**
 * Errors are handed over with the captured action, not with an activity.
 */
final class CountDownErrorAction implements d.c.c_2 {
    private final d.c.b_2 action;

    private CountDownErrorAction(d.c.b_2 action) {
        this.action = action;
    }

    public static d.c.c_2 create(d.c.b_2 action) {
        return new CountDownErrorAction(action);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$countDown$38(action, (Throwable) o);
    }
}
