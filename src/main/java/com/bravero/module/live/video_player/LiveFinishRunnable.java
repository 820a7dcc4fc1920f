/*
 * Runnable that LiveFinishDecorator posts to the UI thread when the live ends; running it makes
 * the decorator's finishText visible.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class LiveFinishRunnable implements Runnable{
  private final LiveFinishDecorator target;

  private LiveFinishRunnable(LiveFinishDecorator target) {
    this.target = target;
  }

  public static Runnable create(LiveFinishDecorator target) {
    return new LiveFinishRunnable(target);
  }

  @Override
  public void run() {
    target.finishText.setVisibility(View.VISIBLE);
  }
}
