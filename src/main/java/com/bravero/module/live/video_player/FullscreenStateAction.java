/*
 * Timer callback from PlayerPanelDecorator.toggleFullScreen that re-enables the full-screen button
 * when the 3 second wait ends; the emitted value is ignored.
 */
package com.bravero.module.live.video_player;

final class FullscreenStateAction implements rx.functions.Action1{
  private final PlayerPanelDecorator owner;

  private FullscreenStateAction(PlayerPanelDecorator owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(PlayerPanelDecorator owner) {
    return new FullscreenStateAction(owner);
  }

  @Override
  public void call(Object o) {
    owner.fullScreenButton.setEnabled(true);
  }
}
