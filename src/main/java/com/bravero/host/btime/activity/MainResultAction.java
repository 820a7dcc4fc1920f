/*
 * Stateless singleton rx Action1 that casts each value to Boolean and passes it to the static
 * MainActivity.showLoginWindow.
 */
package com.bravero.host.btime.activity;

final class MainResultAction implements rx.functions.Action1 {
  private static final MainResultAction instance = new MainResultAction();

  private MainResultAction() { }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object p0) {
    MainActivity.showLoginWindow( (Boolean) p0);
  }
}
