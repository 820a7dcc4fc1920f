/*
 * RxJava Action2 holding one LivePlayerActivity; call() casts both arguments to Integer and passes
 * them, in the same order, to the activity's onVideoSizeChanged.
 */
package com.bravero.module.live.activity;

final class LivePlayerSizeChangedAction implements rx.functions.Action2 {
    private final LivePlayerActivity activity;

    private LivePlayerSizeChangedAction(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action2 create(LivePlayerActivity activity) {
        return new LivePlayerSizeChangedAction(activity);
    }

    @Override
    public void call(Object p1,Object p2) {
        this.activity.onVideoSizeChanged((Integer) p1,(Integer) p2);
    }
}
