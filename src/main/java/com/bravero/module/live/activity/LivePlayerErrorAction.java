/*
 * RxJava Action1 holding one LivePlayerActivity; call() casts its argument to Integer and passes
 * it to the activity's onError, so a non-Integer argument throws ClassCastException.
 */
package com.bravero.module.live.activity;

final class LivePlayerErrorAction implements rx.functions.Action1 {
    private final LivePlayerActivity activity;

    private LivePlayerErrorAction(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LivePlayerActivity activity) {
        return new LivePlayerErrorAction(activity);
    }

    @Override
    public void call(Object p1) {
        this.activity.onError((Integer) p1);
    }
}
