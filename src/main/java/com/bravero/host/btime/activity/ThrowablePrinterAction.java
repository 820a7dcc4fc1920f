/*
 * Stateless singleton rx Action1 that casts each value to Throwable and prints its stack trace; a
 * value of another type throws ClassCastException.
 */
package com.bravero.host.btime.activity;

final class ThrowablePrinterAction implements rx.functions.Action1 {
  private static final ThrowablePrinterAction instance = new ThrowablePrinterAction();

  private ThrowablePrinterAction() { }

  public static rx.functions.Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object p0) {
    ((Throwable) p0).printStackTrace();
  }
}
