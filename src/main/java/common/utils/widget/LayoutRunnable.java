/*
 * Wraps one TextBottomLayout in a Runnable so that TextBottomLayout.hideContent can be posted or
 * scheduled and run later on that layout.
 */
package common.utils.widget;

final class LayoutRunnable implements Runnable {

  private final TextBottomLayout layout;

  private LayoutRunnable(TextBottomLayout layout) {
    this.layout = layout;
  }

  public static java.lang.Runnable create(TextBottomLayout layout) {
    return new LayoutRunnable(layout);
  }

  @Override public void run() {
    TextBottomLayout.hideContent(layout);
  }
}
