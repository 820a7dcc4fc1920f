/*
 * Click listener bound to a LiveRoomActivity. On every click it passes the activity and the
 * clicked view to LiveRoomActivity._lambda$setKeyBoardListener$49.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class KeyBoardClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private KeyBoardClickListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRoomActivity activity) {
        return new KeyBoardClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setKeyBoardListener$49(activity, view);
    }
}
