/*
 * Shared stateless touch listener that passes every touch to DanmuDecorator.onDanmuTouch and
 * returns that call's result as the consumed flag.
 */
package com.bravero.module.live.video_player;

import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener{
  private static final PlayerTouchListener INSTANCE = new PlayerTouchListener();

  private PlayerTouchListener() {}

  public static View.OnTouchListener getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return DanmuDecorator.onDanmuTouch(v, event);
  }
}
