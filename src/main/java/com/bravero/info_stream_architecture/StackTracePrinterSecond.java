/*
 * A second shared singleton Rx error callback that casts its argument to Throwable and prints that
 * throwable's stack trace to standard error.
 */
package com.bravero.info_stream_architecture;

final class StackTracePrinterSecond implements rx.functions.Action1 {

  private static final StackTracePrinterSecond INSTANCE =
      new StackTracePrinterSecond();

  private StackTracePrinterSecond() {}

  public static rx.functions.Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }

}
