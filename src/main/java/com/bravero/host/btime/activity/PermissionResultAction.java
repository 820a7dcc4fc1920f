package com.bravero.host.btime.activity;

/**
 * Stateless singleton that passes the Boolean result to the static ignoreResult.
 */
final class PermissionResultAction implements rx.functions.Action1 {
  private static final PermissionResultAction instance = new PermissionResultAction();

  private PermissionResultAction() { }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object p0) {
    FirstLaunchChannelChooseActivity.ignoreResult( (Boolean) p0);
  }
}
