/*
 * Forwards every touch event on a view to LivePlayerScenePanel.onPanelTouch, together with the
 * panel the listener was created for.
 */
package com.bravero.module.live.video_player;

import android.view.MotionEvent;
import android.view.View;

final class PanelTouchListener implements View.OnTouchListener {
  private final LivePlayerScenePanel panel;

  private PanelTouchListener(LivePlayerScenePanel panel) {
    this.panel = panel;
  }

  public static View.OnTouchListener create(LivePlayerScenePanel panel) {
    return new PanelTouchListener(panel);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // The boolean is handed straight back to Android, so onPanelTouch decides whether the touch is
    // consumed.
    return com.bravero.module.live.video_player.LivePlayerScenePanel.onPanelTouch(panel, view, event);
  }
}
