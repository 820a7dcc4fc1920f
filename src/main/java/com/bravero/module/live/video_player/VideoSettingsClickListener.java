/*
 * A click listener that sends the clicked view to PlayerPanelDecorator.onSettingsClick, together
 * with the decorator it was created for.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class VideoSettingsClickListener implements View.OnClickListener {
  private final PlayerPanelDecorator controller;

  private VideoSettingsClickListener(PlayerPanelDecorator controller) {
    this.controller = controller;
  }

  public static View.OnClickListener create(PlayerPanelDecorator controller) {
    return new VideoSettingsClickListener(controller);
  }

  @Override
  public void onClick(View view) {
    // The decorator is passed explicitly because onSettingsClick is a static method.
    PlayerPanelDecorator.onSettingsClick(controller, view);
  }
}
