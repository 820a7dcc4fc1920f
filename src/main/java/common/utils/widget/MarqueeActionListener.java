package common.utils.widget;

final class MarqueeActionListener implements d.c.c_2 {

  private final MarqueeView marquee;

  private MarqueeActionListener(MarqueeView marquee) {
    this.marquee = marquee;
  }

  public static d.c.c_2 create(MarqueeView marquee) {
    return new MarqueeActionListener(marquee);
  }

  @Override public void call(Object p1) {
    // p1 must be a Long; any other type throws ClassCastException.
    MarqueeView.access$8500(marquee, (Long) p1);
  }
}
