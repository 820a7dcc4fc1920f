package com.bravero.module.live.video_player;

import android.widget.HorizontalScrollView;

/**
 * Holds a DanmuAnimationListener owner and a scroll view, so DanmuAnimationListener.scrollReset can run later
 * with exactly these two.
 */
final class ScrollResetAction implements rx.functions.Action0{
  private final DanmuAnimationListener owner;
  private final HorizontalScrollView scrollView;

  private ScrollResetAction(DanmuAnimationListener owner, HorizontalScrollView scrollView) {
    this.owner = owner;
    this.scrollView = scrollView;
  }

  public static rx.functions.Action0 create(DanmuAnimationListener owner, HorizontalScrollView scrollView) {
    return new ScrollResetAction(owner, scrollView);
  }

  @Override
  public void call() {
    DanmuAnimationListener.scrollReset(owner, scrollView);
  }
}
