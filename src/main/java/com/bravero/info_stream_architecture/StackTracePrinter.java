/*
 * Shared singleton Rx error callback that casts its argument to Throwable and prints that
 * throwable's stack trace to standard error.
 */
package com.bravero.info_stream_architecture;

final class StackTracePrinter implements rx.functions.Action1 {

  private static final StackTracePrinter INSTANCE =
      new StackTracePrinter();

  private StackTracePrinter() {}

  public static rx.functions.Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
