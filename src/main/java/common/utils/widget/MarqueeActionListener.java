package common.utils.widget;

final class MarqueeActionListener implements rx.functions.Action1 {

  private final MarqueeView marquee;

  private MarqueeActionListener(MarqueeView marquee) {
    this.marquee = marquee;
  }

  public static rx.functions.Action1 create(MarqueeView marquee) {
    return new MarqueeActionListener(marquee);
  }

  @Override public void call(Object tick) {
    // tick must be a Long; any other type throws ClassCastException.
    MarqueeView.onTick(marquee, (Long) tick);
  }
}
