package com.bravero.host.btime.activity;

/**
 * Singleton that passes the Boolean value to the static showLoginWindow.
 */
final class MainResultAction implements d.c.c_2 {
  private static final MainResultAction instance = new MainResultAction();

  private MainResultAction() { }

  public static d.c.c_2 getInstance() {
    return instance;
  }

  @Override public void call(Object p0) {
    MainActivity.showLoginWindow( (Boolean) p0);
  }
}
