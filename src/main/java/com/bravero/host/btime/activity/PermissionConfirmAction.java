package com.bravero.host.btime.activity;

/**
 * Stateless singleton. a() runs the static permission check with no arguments.
 */
final class PermissionConfirmAction implements d.c.b_2 {
  private static final PermissionConfirmAction instance = new PermissionConfirmAction();

  private PermissionConfirmAction() { }

  public static d.c.b_2 getInstance() {
    return instance;
  }

  @Override public void a() {
    FirstLaunchPermissionConfirmActivity.checkPermission();
  }
}
