package com.bravero.module.live.video_player;

/**
 * Error callback for the progress timer. It only prints the Throwable's stack trace.
 */
final class ErrorStackTraceLogger implements d.c.c_2 {
  private static final ErrorStackTraceLogger INSTANCE = new ErrorStackTraceLogger();

  private ErrorStackTraceLogger() {}

  public static d.c.c_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
