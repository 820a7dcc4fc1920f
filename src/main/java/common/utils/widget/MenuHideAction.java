package common.utils.widget;

/**
 * Holds one menu, and each call forwards that same menu.
 */
final class MenuHideAction implements d.c.b_2 {
  private final VerticalMenu menu;

  private MenuHideAction(VerticalMenu menu) {
    this.menu = menu;
  }

  public static d.c.b_2 create(VerticalMenu menu) {
    return new MenuHideAction(menu);
  }

  @Override public void a() {
    VerticalMenu.access$11600(menu);
  }
}
