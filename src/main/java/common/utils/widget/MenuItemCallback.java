package common.utils.widget;

/**
 * Forwards the channel unchanged; its type is not checked here.
 */
final class MenuItemCallback implements rx.functions.Action1 {
  private final VerticalMenu menu;

  private MenuItemCallback(VerticalMenu menu) {
    this.menu = menu;
  }

  public static rx.functions.Action1 create(VerticalMenu menu) {
    return new MenuItemCallback(menu);
  }

  @Override public void call(Object channel) {
    VerticalMenu.onChannelLoaded(menu, channel);
  }
}
