package common.utils.widget;

/**
 * Forwards the channel unchanged; its type is not checked here.
 */
final class MenuDataCallback implements rx.functions.Action1 {
  private final VerticalMenu menu;

  private MenuDataCallback(VerticalMenu menu) {
    this.menu = menu;
  }

  public static rx.functions.Action1 create(VerticalMenu menu) {
    return new MenuDataCallback(menu);
  }

  @Override public void call(Object channel) {
    VerticalMenu.onChannelLoaded(menu, channel);
  }
}
