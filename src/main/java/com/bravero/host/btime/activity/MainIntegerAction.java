/*
 * Adapts an rx Action1 to MainActivity.setTabIndex, casting each emitted value to Integer; any
 * other type throws ClassCastException at the cast.
 */
package com.bravero.host.btime.activity;

final class MainIntegerAction implements rx.functions.Action1 {
  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainIntegerAction(activity);
  }
  private final MainActivity activity;

  private MainIntegerAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object p0) {
    activity.setTabIndex( (Integer) p0);
  }
}
