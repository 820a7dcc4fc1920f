/*
 * Global layout listener for one TextBottomLayout that forwards every layout pass of the view tree
 * to TextBottomLayout.onContentLaidOut for that layout.
 */
package common.utils.widget;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  private final TextBottomLayout layout;

  private LayoutListener(TextBottomLayout layout) {
    this.layout = layout;
  }

  public static ViewTreeObserver.OnGlobalLayoutListener create(TextBottomLayout layout) {
    return new LayoutListener(layout);
  }

  @Override public void onGlobalLayout() {
    TextBottomLayout.onContentLaidOut(layout);
  }
}
