/*
 * Click listener that passes the clicked view, together with the VerticalMenu bound at creation,
 * to VerticalMenu.openAuthPage.
 */
package common.utils.widget;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
  private final VerticalMenu menu;

  private MenuClickListener(VerticalMenu menu) {
    this.menu = menu;
  }

  public static View.OnClickListener create(VerticalMenu menu) {
    return new MenuClickListener(menu);
  }

  @Override public void onClick(View view) {
    VerticalMenu.openAuthPage(menu, view);
  }
}
