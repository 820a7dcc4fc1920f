package com.bravero.host.btime.activity;

import android.view.View;

/**
 * Routes clicks to the activity's onDoneClicked. Each create call yields a separate listener holding the
 * activity.
 */
final class PermissionClickListener implements View.OnClickListener {
  public static View.OnClickListener create(FirstLaunchPermissionConfirmActivity activity) {
    return new PermissionClickListener(activity);
  }
  private final FirstLaunchPermissionConfirmActivity activity;

  private PermissionClickListener(FirstLaunchPermissionConfirmActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View p0) {
    FirstLaunchPermissionConfirmActivity.onDoneClicked(activity, p0);
  }
}
