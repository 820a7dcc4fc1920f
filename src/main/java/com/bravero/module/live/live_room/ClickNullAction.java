/*
 * Click listener bound to a LiveRoomActivity. On every click it forwards the activity and the
 * clicked view to the static LiveRoomActivity._lambda$null$54 helper.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class ClickNullAction implements View.OnClickListener {
    private final LiveRoomActivity activity;

    private ClickNullAction(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRoomActivity activity) {
        return new ClickNullAction(activity);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$null$54(activity, view);
    }
}
