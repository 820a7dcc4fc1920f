/*
 * Binds one ExpandableTextView so that its expansion can be posted as a Runnable and performed
 * later through ExpandableTextView.expand.
 */
package common.utils.widget;

final class ExpandRunnable implements Runnable {

  private final ExpandableTextView view;

  private ExpandRunnable(ExpandableTextView view) {
    this.view = view;
  }

  public static Runnable create(ExpandableTextView view) {
    return new ExpandRunnable(view);
  }

  @Override public void run() {
    ExpandableTextView.expand(view);
  }
}
