package common.utils.widget;

import android.view.View;

/**
 * Holds an action rather than a menu, and forwards it with the clicked view.
 */
final class MenuTapListener implements View.OnClickListener {
  private final d.c.b_2 action;

  private MenuTapListener(d.c.b_2 action) {
    this.action = action;
  }

  public static View.OnClickListener create(d.c.b_2 action) {
    return new MenuTapListener(action);
  }

  @Override public void onClick(View view) {
    VerticalMenu.access$11300(action, view);
  }
}
