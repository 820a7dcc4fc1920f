/*
 * A click listener that sends the clicked view to PlayerPanelDecorator.onShareClick, together with
 * the decorator it was created for.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class VideoShareClickListener implements View.OnClickListener {
  private final PlayerPanelDecorator controller;

  private VideoShareClickListener(PlayerPanelDecorator controller) {
    this.controller = controller;
  }

  public static View.OnClickListener create(PlayerPanelDecorator controller) {
    return new VideoShareClickListener(controller);
  }

  @Override
  public void onClick(View view) {
    // The decorator is passed explicitly because onShareClick is a static method.
    PlayerPanelDecorator.onShareClick(controller, view);
  }
}
