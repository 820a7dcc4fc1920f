/*
 * Click listener for the panel's play/pause button; each click goes to
 * PlayerPanelDecorator.handlePlayClick, which picks the host callback or toggles playback.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener{
  private final PlayerPanelDecorator owner;

  private PlayPauseClickListener(PlayerPanelDecorator owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(PlayerPanelDecorator owner) {
    return new PlayPauseClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    owner.handlePlayClick();
  }
}
