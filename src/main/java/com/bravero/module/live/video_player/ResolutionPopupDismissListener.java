/*
 * Dismiss listener for the resolution popup. It clears the panel's resolutionPopup, so
 * showResolutionMenu builds a new menu on the next tap instead of trying to dismiss one.
 */
package com.bravero.module.live.video_player;

import android.widget.PopupWindow;

final class ResolutionPopupDismissListener implements PopupWindow.OnDismissListener {
  private final PlayerPanelDecorator owner;

  private ResolutionPopupDismissListener(PlayerPanelDecorator owner) {
    this.owner = owner;
  }

  public static PopupWindow.OnDismissListener create(PlayerPanelDecorator owner) {
    return new ResolutionPopupDismissListener(owner);
  }

  @Override
  public void onDismiss() {
    owner.resolutionPopup = null;
  }
}
