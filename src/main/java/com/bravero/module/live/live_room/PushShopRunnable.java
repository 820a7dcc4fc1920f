/*
 * Runnable that stores a LiveRoomActivity and a shop URL when it is created. It passes both to
 * LiveRoomActivity._lambda$onPushShop$40 on every run, so the URL cannot change after creation.
 */
package com.bravero.module.live.live_room;

final class PushShopRunnable implements Runnable {
    private final LiveRoomActivity activity;
    private final String shopUrl;

    private PushShopRunnable(LiveRoomActivity activity, String shopUrl) {
        this.activity = activity;
        this.shopUrl = shopUrl;
    }

    public static Runnable create(LiveRoomActivity activity, String shopUrl) {
        return new PushShopRunnable(activity, shopUrl);
    }

    @Override
    public void run() {
        LiveRoomActivity._lambda$onPushShop$40(activity, shopUrl);
    }
}
