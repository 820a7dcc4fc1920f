/*
 * Confirm-button listener for the speak confirmation dialog; it calls ViewerInfoDialog.grantSpeak,
 * which requests speak state "1" for the dialog's displayed user.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class SpeakClickListener implements View.OnClickListener {
    private final ViewerInfoDialog viewer;

    private SpeakClickListener(ViewerInfoDialog viewer) {
        this.viewer = viewer;
    }

    public static View.OnClickListener create(ViewerInfoDialog viewer) {
        return new SpeakClickListener(viewer);
    }

    @Override
    public void onClick(View view) {
        ViewerInfoDialog.grantSpeak(viewer, view);
    }
}
