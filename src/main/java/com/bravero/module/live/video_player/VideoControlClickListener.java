/*
 * A click listener that forwards the clicked view to PlayerPanelDecorator.onControlClick, together
 * with the decorator it was created for.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class VideoControlClickListener implements View.OnClickListener {
  private final PlayerPanelDecorator controller;

  private VideoControlClickListener(PlayerPanelDecorator controller) {
    this.controller = controller;
  }

  public static View.OnClickListener create(PlayerPanelDecorator controller) {
    return new VideoControlClickListener(controller);
  }

  @Override
  public void onClick(View view) {
    // The decorator is passed explicitly because onControlClick is a static method.
    PlayerPanelDecorator.onControlClick(controller, view);
  }
}
