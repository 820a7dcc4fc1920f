/*
 * Routes a click on the toolbar's back button to the back action of the given LiveToolbarPanel. It
 * reads the action when the click happens, not when the listener is created.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
    private final LiveToolbarPanel toolbar;

    private BackButtonClickListener(LiveToolbarPanel toolbar) {
        this.toolbar = toolbar;
    }

    public static View.OnClickListener create(LiveToolbarPanel toolbar) {
        return new BackButtonClickListener(toolbar);
    }

    @Override
    public void onClick(View view) {
        toolbar.backAction.call();
    }
}
