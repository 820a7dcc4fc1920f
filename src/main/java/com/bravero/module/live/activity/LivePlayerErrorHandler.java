/*
 * RxJava Action1 bound to one LivePlayerActivity; each call() casts the argument to Integer and
 * hands it to that activity's onError, failing with ClassCastException for other types.
 */
package com.bravero.module.live.activity;

final class LivePlayerErrorHandler implements rx.functions.Action1 {
    private final LivePlayerActivity activity;

    private LivePlayerErrorHandler(LivePlayerActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LivePlayerActivity activity) {
        return new LivePlayerErrorHandler(activity);
    }

    @Override
    public void call(Object p1) {
        this.activity.onError((Integer) p1);
    }
}
