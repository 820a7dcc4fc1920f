/*
 * Click listener for the head video view's expand text. It brings the player back in place of the
 * cover, keeping the global LiveVideoPlayer's current mute setting, then posts a
 * FeedEntities.FeedComment event on the default EventBus.
 */
package com.bravero.module.info.view;

import android.view.View;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.info.event.FeedEntities;

final class ExpandClickListener implements View.OnClickListener {
    private final LocalChannelHeadVideoView headVideoView;

    private ExpandClickListener(LocalChannelHeadVideoView headVideoView){
        this.headVideoView = headVideoView;
    }

    public static View.OnClickListener create(LocalChannelHeadVideoView headVideoView){

        return new ExpandClickListener(headVideoView);
    }

    @Override
    public void onClick(View v) {
        // showVideo does nothing when no video model has been loaded, but the event is still
        // posted.
        headVideoView.showVideo(LiveVideoPlayer.getInstance().isMute());
        de.greenrobot.event.EventBus.getDefault().post(new FeedEntities.FeedComment());
    }

}
