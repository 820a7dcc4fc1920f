/*
 * Click listener on the pack-up control that calls closeVideo, so tapping it releases the players
 * rather than only hiding the player as packUp would.
 */
package com.bravero.module.info.view;

import android.view.View;

final class PackUpClickListener implements View.OnClickListener {
    private final LocalChannelHeadVideoView headVideoView;

    private PackUpClickListener(LocalChannelHeadVideoView headVideoView){
        this.headVideoView = headVideoView;
    }

    public static View.OnClickListener create(LocalChannelHeadVideoView headVideoView){
        return new PackUpClickListener(headVideoView);
    }

    @Override
    public void onClick(View v) {
        headVideoView.closeVideo();
    }
}
