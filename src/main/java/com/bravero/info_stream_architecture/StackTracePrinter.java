package com.bravero.info_stream_architecture;

final class StackTracePrinter implements d.c.c_2 {

  private static final StackTracePrinter INSTANCE =
      new StackTracePrinter();

  private StackTracePrinter() {}

  /**
   * Holds no state, so every create call returns one shared instance.
   */
  public static d.c.c_2 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
