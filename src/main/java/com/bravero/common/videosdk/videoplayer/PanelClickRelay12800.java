/*
 * Click listener bound to one VideoPlayerPanelBasic; each click on its view calls the panel's
 * onContinueOnMobileClick, passing the clicked view along.
 */
package com.bravero.common.videosdk.videoplayer;

import android.view.View;

final class PanelClickRelay12800 implements View.OnClickListener {
    private final VideoPlayerPanelBasic panel;

    private PanelClickRelay12800(VideoPlayerPanelBasic panel) {
        this.panel = panel;
    }

    public static View.OnClickListener create(VideoPlayerPanelBasic panel) {
        return new PanelClickRelay12800(panel);
    }

    @Override
    public void onClick(View view) {
        this.panel.onContinueOnMobileClick(view);
    }
}
