/*
 * Click listener on the resolution menu's root view; it dismisses the open popup, whose dismiss
 * listener then clears owner.resolutionPopup, and it does nothing when no popup is open.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class ResolutionMenuClickListener implements View.OnClickListener {
  private final PlayerPanelDecorator owner;

  private ResolutionMenuClickListener(PlayerPanelDecorator owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(PlayerPanelDecorator owner) {
    return new ResolutionMenuClickListener(owner);
  }

  @Override
  public void onClick(View v) {
    if (owner.resolutionPopup != null) {
      owner.resolutionPopup.dismiss();
    }
  }
}
