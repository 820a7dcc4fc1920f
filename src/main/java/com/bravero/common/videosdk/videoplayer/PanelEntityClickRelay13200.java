/*
 * Click listener that fixes one VideoStreamEntity and one panel at creation; a click calls
 * onStreamClick with that entity and the clicked view.
 */
package com.bravero.common.videosdk.videoplayer;

import android.view.View;

import common.utils.model.LiveChannelStreams;

final class PanelEntityClickRelay13200 implements View.OnClickListener {
    private final VideoPlayerPanelBasic panel;
    private final LiveChannelStreams.VideoStreamEntity entity;

    private PanelEntityClickRelay13200(VideoPlayerPanelBasic panel, LiveChannelStreams.VideoStreamEntity entity) {
        this.panel = panel;
        // The entity is captured per instance, so each stream's view needs its own listener from
        // create.
        this.entity = entity;
    }

    public static View.OnClickListener create(VideoPlayerPanelBasic panel, LiveChannelStreams.VideoStreamEntity entity) {
        return new PanelEntityClickRelay13200(panel, entity);
    }

    @Override
    public void onClick(View view) {
        this.panel.onStreamClick(this.entity, view);
    }
}
