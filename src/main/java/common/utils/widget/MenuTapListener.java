/*
 * Click listener holding one Rx Action0; on each click it passes that action and the clicked view
 * to VerticalMenu.runAfterTap instead of calling the action itself.
 */
package common.utils.widget;

import android.view.View;

final class MenuTapListener implements View.OnClickListener {
  private final rx.functions.Action0 action;

  private MenuTapListener(rx.functions.Action0 action) {
    this.action = action;
  }

  public static View.OnClickListener create(rx.functions.Action0 action) {
    return new MenuTapListener(action);
  }

  @Override public void onClick(View view) {
    VerticalMenu.runAfterTap(action, view);
  }
}
