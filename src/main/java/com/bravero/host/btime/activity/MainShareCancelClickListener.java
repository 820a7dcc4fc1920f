/*
 * Click listener bound to one ShareDialog; each click calls MainActivity.onCancelClick with that
 * dialog and the clicked view, so the activity knows which dialog the click came from.
 */
package com.bravero.host.btime.activity;

import android.view.View;

import common.utils.widget.shareWindow.ShareDialog;

final class MainShareCancelClickListener implements View.OnClickListener {
  public static View.OnClickListener create(MainActivity activity, ShareDialog shareWindow) {
    return new MainShareCancelClickListener(activity, shareWindow);
  }
  private final MainActivity activity;
  private final ShareDialog shareWindow;

  private MainShareCancelClickListener(MainActivity activity, ShareDialog shareWindow) {
    this.activity = activity;
    this.shareWindow = shareWindow;
  }

  @Override public void onClick(View p0) {
    activity.onCancelClick(shareWindow, p0);
  }
}
