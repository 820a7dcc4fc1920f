/*
 * Stateless click listener that is shared as one instance. It passes only the clicked view, with
 * no activity, to LiveRoomActivity._lambda$setKeyBoardListener$50.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class KeyBoardDismissListener implements View.OnClickListener {
    private static final KeyBoardDismissListener INSTANCE = new KeyBoardDismissListener();

    private KeyBoardDismissListener() {
    }

    public static View.OnClickListener instance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        LiveRoomActivity._lambda$setKeyBoardListener$50(view);
    }
}
