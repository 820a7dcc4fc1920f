/*
 * Shared Rx error callback that casts the received item to Throwable and prints its stack trace;
 * it keeps no state.
 */
package com.bravero.module.live.video_player;

final class ErrorStackTraceAction implements rx.functions.Action1{
  private static final ErrorStackTraceAction INSTANCE = new ErrorStackTraceAction();

  private ErrorStackTraceAction() {}

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable)o).printStackTrace();
  }
}
