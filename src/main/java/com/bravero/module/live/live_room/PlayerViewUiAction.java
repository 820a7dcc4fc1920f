/*
 * Rx Action1 that forwards each emitted DecoratorContainer.ControlEvent to the activity's
 * playerViewUIActionNotification. A value of any other type fails the cast.
 */
package com.bravero.module.live.live_room;

import com.bravero.common.videosdk.videoplayer.DecoratorContainer;

final class PlayerViewUiAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;

    private PlayerViewUiAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity) {
        return new PlayerViewUiAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.playerViewUIActionNotification((DecoratorContainer.ControlEvent) o);
    }
}
