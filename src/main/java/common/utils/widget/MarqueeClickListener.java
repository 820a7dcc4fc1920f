/*
 * Click listener fixed to one marquee entry: it keeps the MarqueeView, the entry's index and its
 * TextView, and on each click passes them with the clicked view to MarqueeView.onTextClick.
 */
package common.utils.widget;

import android.view.View;
import android.widget.TextView;

final class MarqueeClickListener implements View.OnClickListener {

  private final MarqueeView marquee;

  private final int index;

  private final TextView textView;

  private MarqueeClickListener(MarqueeView marquee, int index, TextView textView) {
    this.marquee = marquee;
    this.index = index;
    this.textView = textView;
  }

  public static View.OnClickListener create(MarqueeView marquee, int index, TextView textView) {
    return new MarqueeClickListener(marquee, index, textView);
  }

  @Override public void onClick(View view) {
    MarqueeView.onTextClick(marquee, index, textView, view);
  }
}
