package common.utils.widget;

/**
 * Stateless, so one shared instance serves every caller. throwable must be a Throwable.
 */
final class ErrorPrinter implements rx.functions.Action1{

  private static final ErrorPrinter INSTANCE = new ErrorPrinter();

  private ErrorPrinter() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
