/*
 * Global layout listener that stores a LiveRoomActivity and a View at creation. On every layout
 * pass it hands both to LiveRoomActivity._lambda$setKeyBoardListener$51.
 */
package com.bravero.module.live.live_room;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LiveRoomActivity activity;
    /**
     * This is the view supplied at creation. The same view is passed on every callback, whichever
     * layout pass triggered it.
     */
    private final View view;

    private KeyBoardLayoutListener(LiveRoomActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(LiveRoomActivity activity, View view) {
        return new KeyBoardLayoutListener(activity, view);
    }

    @Override
    public void onGlobalLayout() {
        LiveRoomActivity._lambda$setKeyBoardListener$51(activity, view);
    }
}
