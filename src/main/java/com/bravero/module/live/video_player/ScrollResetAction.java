package com.bravero.module.live.video_player;

import android.widget.HorizontalScrollView;

/**
 * Holds a DanmuDecorator$1 owner and a scroll view, so DanmuDecorator$1.scrollReset can run later
 * with exactly these two.
 */
final class ScrollResetAction implements rx.functions.Action0{
  private final DanmuDecorator$1 owner;
  private final HorizontalScrollView scrollView;

  private ScrollResetAction(DanmuDecorator$1 owner, HorizontalScrollView scrollView) {
    this.owner = owner;
    this.scrollView = scrollView;
  }

  public static rx.functions.Action0 create(DanmuDecorator$1 owner, HorizontalScrollView scrollView) {
    return new ScrollResetAction(owner, scrollView);
  }

  @Override
  public void call() {
    DanmuDecorator$1.scrollReset(owner, scrollView);
  }
}
