package com.bravero.host.btime.activity;

import android.view.View;

import common.utils.widget.shareWindow.ShareDialog;

/**
 * Click listener bound to one ShareDialog; each click calls MainActivity.onItemClick with that
 * dialog and the clicked view, so one instance can serve every item view of the dialog.
 */
final class MainShareItemClickListener implements View.OnClickListener {
  public static View.OnClickListener create(MainActivity activity, ShareDialog shareWindow) {
    return new MainShareItemClickListener(activity, shareWindow);
  }
  private final MainActivity activity;
  private final ShareDialog shareWindow;

  private MainShareItemClickListener(MainActivity activity, ShareDialog shareWindow) {
    this.activity = activity;
    this.shareWindow = shareWindow;
  }

  @Override public void onClick(View p0) {
    activity.onItemClick(shareWindow, p0);
  }
}
