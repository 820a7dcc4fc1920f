/*
 * Rx Action0 bound to one VerticalMenu; its call runs VerticalMenu.startShortVideo on that menu
 * wherever an Action0 is expected.
 */
package common.utils.widget;

final class MenuRefreshAction implements rx.functions.Action0 {
  private final VerticalMenu menu;

  private MenuRefreshAction(VerticalMenu menu) {
    this.menu = menu;
  }

  public static rx.functions.Action0 create(VerticalMenu menu) {
    return new MenuRefreshAction(menu);
  }

  @Override public void call() {
    VerticalMenu.startShortVideo(menu);
  }
}
