/*
 * Shared stateless Rx mapper that narrows each emitted Long to an int with intValue(), keeping the
 * low 32 bits, so 4294967297L maps to 1.
 */
package com.bravero.module.live.live_room;

final class LongToIntMapper implements rx.functions.Func1 {
  private static final LongToIntMapper INSTANCE = new LongToIntMapper();

  private LongToIntMapper() {
  }

  public static rx.functions.Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object param) {
    return ((Long) param).intValue();
  }
}
