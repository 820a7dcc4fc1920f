/*
 * Defers MainActivity.handleIntent as an rx Action0: create captures the activity and the intent,
 * and each later call hands that same intent to the activity.
 */
package com.bravero.host.btime.activity;

import android.content.Intent;

final class MainIntentAction implements rx.functions.Action0 {
  public static rx.functions.Action0 create(MainActivity activity, Intent intent) {
    return new MainIntentAction(activity, intent);
  }
  private final MainActivity activity;
  private final Intent intent;

  private MainIntentAction(MainActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override public void call() {
    activity.handleIntent(intent);
  }
}
