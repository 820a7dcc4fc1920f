/*
 * Forwards each dialog dismissal to MainActivity.onDialogDismiss together with the dismissed
 * dialog; create binds one activity to each listener instance.
 */
package com.bravero.host.btime.activity;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnDismissListener {
  public static DialogInterface.OnDismissListener create(MainActivity activity) {
    return new MainDismissListener(activity);
  }
  private final MainActivity activity;

  private MainDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface p0) {
    activity.onDialogDismiss(p0);
  }
}
