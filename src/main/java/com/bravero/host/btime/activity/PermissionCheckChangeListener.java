package com.bravero.host.btime.activity;

import android.widget.CompoundButton;

/**
 * Routes checkbox changes to the activity's onPushSwitchChanged, so one activity method handles every
 * button given this listener.
 */
final class PermissionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  public static CompoundButton.OnCheckedChangeListener create(FirstLaunchPermissionConfirmActivity activity) {
    return new PermissionCheckChangeListener(activity);
  }
  private final FirstLaunchPermissionConfirmActivity activity;

  private PermissionCheckChangeListener(FirstLaunchPermissionConfirmActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
    FirstLaunchPermissionConfirmActivity.onPushSwitchChanged(activity, p0, p1);
  }
}
