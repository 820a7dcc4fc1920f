/*
 * Click listener that stores a LiveRoomActivity and a Button at creation. On every click it passes
 * both, together with the clicked view, to LiveRoomActivity._lambda$initUnLive$34.
 */
package com.bravero.module.live.live_room;

import android.view.View;
import android.widget.Button;

final class UnLiveClickListener implements View.OnClickListener {
    private final LiveRoomActivity activity;
    /**
     * This button is fixed at creation and may be a different view from the one clicked. Both are
     * handed to the helper.
     */
    private final Button button;

    private UnLiveClickListener(LiveRoomActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public static View.OnClickListener create(LiveRoomActivity activity, Button button) {
        return new UnLiveClickListener(activity, button);
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$initUnLive$34(activity, button, view);
    }
}
