package com.bravero.module.live.video_player;

/**
 * Error callback for the full-screen delay. It only prints the Throwable's stack trace.
 */
final class ErrorStackTraceAction implements d.c.c_2{
  private static final ErrorStackTraceAction INSTANCE = new ErrorStackTraceAction();

  private ErrorStackTraceAction() {}

  public static d.c.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable)o).printStackTrace();
  }
}
