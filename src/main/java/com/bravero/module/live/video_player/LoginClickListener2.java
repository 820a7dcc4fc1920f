/*
 * Confirm-button listener for the login prompt shown to logged-out users who tap follow; it calls
 * ViewerInfoDialog.openLogin, which opens the login route through UrlOpener.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener {
    private final ViewerInfoDialog viewer;

    private LoginClickListener2(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static View.OnClickListener create(ViewerInfoDialog viewer) {
        return new LoginClickListener2(viewer);
    }

    @Override
    public void onClick(View view) {
        ViewerInfoDialog.openLogin(viewer, view);
    }
}
