/*
 * Click listener for one row of the resolution menu, bound to that row's stream entity. It
 * switches playback to that entity only when it is a different stream from the one playing, and it
 * then closes the menu in every case.
 */
package com.bravero.module.live.video_player;

import android.view.View;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;

import common.utils.model.LiveChannelStreams;

final class StreamSelectClickListener implements View.OnClickListener {
  private final PlayerPanelDecorator owner;
  private final LiveChannelStreams.VideoStreamEntity entity;

  private StreamSelectClickListener(PlayerPanelDecorator owner, LiveChannelStreams.VideoStreamEntity entity) {
    this.owner = owner;
    this.entity = entity;
  }

  public static View.OnClickListener create(PlayerPanelDecorator owner, LiveChannelStreams.VideoStreamEntity entity) {
    return new StreamSelectClickListener(owner, entity);
  }

  @Override
  public void onClick(View v) {
    // The switch happens only when both URLs are non-null and differ; tapping the entry that is
    // already playing skips playStream. The current stream list and playback position go with the
    // new entity.
    if (entity.getStream_url() != null && LiveVideoPlayer.getInstance().getCurrentStream() != null
        && LiveVideoPlayer.getInstance().getCurrentStream().getStream_url() != null
        && !entity.getStream_url().equals(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url())) {
      LiveVideoPlayer.getInstance()
          .playStream(LiveVideoPlayer.getInstance().getCurrentStreams(), entity, LiveVideoPlayer.getInstance().getCurrentPosition());
    }
    // The menu closes even when no switch happened, and the popup's dismiss listener then clears
    // resolutionPopup.
    if (owner.resolutionPopup != null) {
      owner.resolutionPopup.dismiss();
    }
  }
}
