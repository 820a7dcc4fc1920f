package common.utils.widget;

/**
 * Stateless, so one shared instance serves every caller. p1 must be a Throwable.
 */
final class ErrorPrinter implements d.c.c_2{

  private static final ErrorPrinter INSTANCE = new ErrorPrinter();

  private ErrorPrinter() {
  }

  public static d.c.c_2 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
