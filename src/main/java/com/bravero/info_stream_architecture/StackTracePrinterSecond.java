package com.bravero.info_stream_architecture;

final class StackTracePrinterSecond implements d.c.c_2 {

  private static final StackTracePrinterSecond INSTANCE =
      new StackTracePrinterSecond();

  private StackTracePrinterSecond() {}

  /**
   * Holds no state, so create always returns the same single instance.
   */
  public static d.c.c_2 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }

}
