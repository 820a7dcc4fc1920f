package common.utils.widget;

/**
 * Stateless shared instance. p1 must be a Throwable.
 */
final class MenuErrorLogger implements rx.functions.Action1 {

  private static final MenuErrorLogger INSTANCE = new MenuErrorLogger();

  private MenuErrorLogger() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object p1) {
    VerticalMenu.showLoadError((Throwable) p1);
  }
}
