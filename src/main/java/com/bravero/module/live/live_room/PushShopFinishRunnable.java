/*
 * Runnable bound to a LiveRoomActivity. Each run passes the activity to
 * LiveRoomActivity._lambda$onPushShop$41, which lets that call be posted to run later.
 */
package com.bravero.module.live.live_room;

final class PushShopFinishRunnable implements Runnable {
    private final LiveRoomActivity activity;

    private PushShopFinishRunnable(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LiveRoomActivity activity) {
        return new PushShopFinishRunnable(activity);
    }

    @Override
    public void run() {
        LiveRoomActivity._lambda$onPushShop$41(activity);
    }
}
