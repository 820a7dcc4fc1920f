/*
 * Binds one ExpandableTextView so that its collapse can be posted as a Runnable and performed
 * later through ExpandableTextView.collapse.
 */
package common.utils.widget;

final class CollapseRunnable implements Runnable {

  private final ExpandableTextView view;

  private CollapseRunnable(ExpandableTextView view) {
    this.view = view;
  }

  public static Runnable create(ExpandableTextView view) {
    return new CollapseRunnable(view);
  }

  @Override public void run() {
    ExpandableTextView.collapse(view);
  }
}
