/*
 * Rx Action0 bound to one VerticalMenu whose call runs VerticalMenu.startLiveRecord on that menu,
 * so this step can be scheduled as an action.
 */
package common.utils.widget;

final class MenuShowAction implements rx.functions.Action0 {
  private final VerticalMenu menu;

  private MenuShowAction(VerticalMenu menu) {
    this.menu = menu;
  }

  public static rx.functions.Action0 create(VerticalMenu menu) {
    return new MenuShowAction(menu);
  }

  @Override public void call() {
    VerticalMenu.startLiveRecord(menu);
  }
}
