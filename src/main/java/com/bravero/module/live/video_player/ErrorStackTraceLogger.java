/*
 * Shared Rx error callback, used for the panel's progress ticker, that casts each item to
 * Throwable and prints its stack trace.
 */
package com.bravero.module.live.video_player;

final class ErrorStackTraceLogger implements rx.functions.Action1 {
  private static final ErrorStackTraceLogger INSTANCE = new ErrorStackTraceLogger();

  private ErrorStackTraceLogger() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
