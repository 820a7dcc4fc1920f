/*
 * Adapts VerticalMenu.OnMenuItemClickListener to a static handler: the view and position of each
 * item click go, with the menu bound at creation, to VerticalMenu.onMenuItemClick.
 */
package common.utils.widget;

import android.view.View;

final class MenuItemListener implements VerticalMenu.OnMenuItemClickListener {
  private final VerticalMenu menu;

  private MenuItemListener(VerticalMenu menu) {
    this.menu = menu;
  }

  public static VerticalMenu.OnMenuItemClickListener create(VerticalMenu menu) {
    return new MenuItemListener(menu);
  }

  @Override public void onItemClick(View view, int position) {
    VerticalMenu.onMenuItemClick(menu, view, position);
  }
}
