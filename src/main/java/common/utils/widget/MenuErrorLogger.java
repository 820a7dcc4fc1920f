/*
 * Rx error callback that routes load failures to the static VerticalMenu.showLoadError; because
 * that call takes no menu, the single instance from getInstance serves every subscription.
 */
package common.utils.widget;

/**
 * Stateless shared instance. throwable must be a Throwable.
 */
final class MenuErrorLogger implements rx.functions.Action1 {

  private static final MenuErrorLogger INSTANCE = new MenuErrorLogger();

  private MenuErrorLogger() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    VerticalMenu.showLoadError((Throwable) throwable);
  }
}
