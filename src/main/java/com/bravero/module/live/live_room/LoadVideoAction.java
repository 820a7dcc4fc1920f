/*
 * Rx Action1 bound to a LiveRoomActivity. It casts each emitted value to LiveChannelStreams and
 * passes it, with the activity, to LiveRoomActivity._lambda$loadVideo$43.
 */
package com.bravero.module.live.live_room;

import common.utils.model.LiveChannelStreams;

final class LoadVideoAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private LoadVideoAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new LoadVideoAction(activity);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$loadVideo$43(activity, (LiveChannelStreams) o);
    }
}
