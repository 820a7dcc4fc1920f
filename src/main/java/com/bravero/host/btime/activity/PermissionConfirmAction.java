package com.bravero.host.btime.activity;

/**
 * Stateless singleton. a() runs the static location-ready step with no arguments.
 */
final class PermissionConfirmAction implements rx.functions.Action0 {
  private static final PermissionConfirmAction instance = new PermissionConfirmAction();

  private PermissionConfirmAction() { }

  public static rx.functions.Action0 getInstance() {
    return instance;
  }

  @Override public void call() {
    FirstLaunchPermissionConfirmActivity.onLocationReady();
  }
}
