package com.bravero.module.live.live_room;

import android.support.v4.util.Pair;

/**
 * Rx Action1 that stores a LiveRoomActivity and a Pair given at creation. Each emitted value is
 * cast to Pair and passed with both to LiveRoomActivity._lambda$null$56.
 */
final class ReplaySubTitleResultAction implements rx.functions.Action1 {
    private final LiveRoomActivity activity;
    /**
     * This pair is fixed when the action is created. It is passed ahead of the emitted pair, so
     * the helper receives both.
     */
    private final Pair pair;

    private ReplaySubTitleResultAction(LiveRoomActivity activity, Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    public static rx.functions.Action1 create(LiveRoomActivity activity, Pair pair) {
        return new ReplaySubTitleResultAction(activity, pair);
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$null$56(activity, pair, (Pair) o);
    }
}
