package com.bravero.host.btime.activity;

/**
 * Stateless singleton that passes the Boolean result to the static camera-permission handler.
 */
final class PermissionResultAction implements d.c.c_2 {
  private static final PermissionResultAction instance = new PermissionResultAction();

  private PermissionResultAction() { }

  public static d.c.c_2 getInstance() {
    return instance;
  }

  @Override public void call(Object p0) {
    FirstLaunchChannelChooseActivity.handleCameraPermissionResult( (Boolean) p0);
  }
}
