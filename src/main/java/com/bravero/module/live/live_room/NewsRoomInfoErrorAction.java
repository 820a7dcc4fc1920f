/*
 * Rx error handler bound to a LiveRoomActivity. It casts each error to Throwable and passes it,
 * with the activity, to LiveRoomActivity._lambda$getNewsRoomInfo$29.
 */
package com.bravero.module.live.live_room;

final class NewsRoomInfoErrorAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private NewsRoomInfoErrorAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new NewsRoomInfoErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$getNewsRoomInfo$29(activity, (Throwable) o);
    }
}
