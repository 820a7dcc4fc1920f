/*
 * Adapts an rx Action1 to MainActivity.setTab, casting each emitted value to Boolean; a value of
 * another type throws ClassCastException.
 */
package com.bravero.host.btime.activity;

final class MainBooleanAction implements rx.functions.Action1 {
  public static rx.functions.Action1 create(MainActivity activity) {
    return new MainBooleanAction(activity);
  }
  private final MainActivity activity;

  private MainBooleanAction(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object p0) {
    activity.setTab(( Boolean) p0);
  }
}
