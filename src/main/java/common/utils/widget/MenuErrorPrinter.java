/*
 * Rx error callback that routes load failures to the static VerticalMenu.showLoadError; since no
 * menu reference is needed, getInstance hands out one shared object.
 */
package common.utils.widget;

/**
 * Stateless shared instance. throwable must be a Throwable.
 */
final class MenuErrorPrinter implements rx.functions.Action1 {

  private static final MenuErrorPrinter INSTANCE = new MenuErrorPrinter();

  private MenuErrorPrinter() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    VerticalMenu.showLoadError((Throwable) throwable);
  }
}
