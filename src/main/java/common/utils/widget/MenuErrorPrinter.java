package common.utils.widget;

/**
 * Stateless shared instance. p1 must be a Throwable.
 */
final class MenuErrorPrinter implements d.c.c_2 {

  private static final MenuErrorPrinter INSTANCE = new MenuErrorPrinter();

  private MenuErrorPrinter() {
  }

  public static d.c.c_2 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    VerticalMenu.access$11100((Throwable) p1);
  }
}
