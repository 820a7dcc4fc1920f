/*
 * Runnable bound to a LiveRoomActivity. Each run passes the activity to
 * LiveRoomActivity._lambda$onPushFinish$39, which lets that call be posted to run later.
 */
package com.bravero.module.live.live_room;

final class PushFinishRunnable implements Runnable {
    private final LiveRoomActivity activity;

    private PushFinishRunnable(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LiveRoomActivity activity) {
        return new PushFinishRunnable(activity);
    }

    @Override
    public void run() {
        LiveRoomActivity._lambda$onPushFinish$39(activity);
    }
}
