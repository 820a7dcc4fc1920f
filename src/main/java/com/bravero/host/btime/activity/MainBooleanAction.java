package com.bravero.host.btime.activity;

/**
 * Passes each Boolean value to setTab on the captured activity.
 */
final class MainBooleanAction implements d.c.c_2 {
  public static d.c.c_2 create(MainActivity activity) {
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
