/*
 * Deferred Rx action that captures a DanmuDecorator, a scroll offset, a horizontal scroll view, a
 * title view and a translate animation. When called, it passes exactly these values to
 * DanmuDecorator.addDanmuView. All five fields are final and set only through create, so every run
 * uses the values given at creation and the action keeps no other state.
 */
package com.bravero.module.live.video_player;

import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

final class ScrollTitleAction implements rx.functions.Action0{
  private final DanmuDecorator player;
  private final float scrollOffset;
  private final HorizontalScrollView scrollView;
  private final TextView titleView;
  private final TranslateAnimation animation;

  private ScrollTitleAction(DanmuDecorator player, float scrollOffset, HorizontalScrollView scrollView,
      TextView titleView, TranslateAnimation animation) {
    this.player = player;
    this.scrollOffset = scrollOffset;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.animation = animation;
  }

  public static rx.functions.Action0 create(DanmuDecorator player, float scrollOffset, HorizontalScrollView scrollView, TextView titleView, TranslateAnimation animation) {
    return new ScrollTitleAction(player, scrollOffset, scrollView, titleView, animation);
  }

  @Override
  public void call() {
    DanmuDecorator.addDanmuView(player, scrollOffset, scrollView, titleView, animation);
  }
}
