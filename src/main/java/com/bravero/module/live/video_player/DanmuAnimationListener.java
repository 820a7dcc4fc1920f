package com.bravero.module.live.video_player;

import android.view.animation.Animation;
import android.widget.HorizontalScrollView;

/**
 * Removes a danmu line from the overlay once its animation across the video has ended.
 */
class DanmuAnimationListener implements Animation.AnimationListener {
  private final DanmuDecorator decorator;
  private final HorizontalScrollView scrollView;

  DanmuAnimationListener(DanmuDecorator decorator, HorizontalScrollView scrollView) {
    this.decorator = decorator;
    this.scrollView = scrollView;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (decorator.danmuLayout != null) {
      rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(ScrollResetAction.create(this, scrollView));
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) { }

  @Override
  public void onAnimationStart(Animation animation) {}

  static void scrollReset(DanmuAnimationListener owner, HorizontalScrollView scrollView) {
    owner.decorator.danmuLayout.removeView(scrollView);
  }
}
