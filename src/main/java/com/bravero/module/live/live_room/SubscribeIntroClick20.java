/*
 * Click listener bound to one LiveRoomActivity through create(); every click passes that activity
 * and the clicked view to LiveRoomActivity._lambda$showSubscribeIntroView$20.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class SubscribeIntroClick20 implements View.OnClickListener {
  private final LiveRoomActivity activity;

  private SubscribeIntroClick20(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LiveRoomActivity activity) {
    return new SubscribeIntroClick20(activity);
  }

  @Override
  public void onClick(View view) {
    LiveRoomActivity._lambda$showSubscribeIntroView$20(activity,view);
  }
}
