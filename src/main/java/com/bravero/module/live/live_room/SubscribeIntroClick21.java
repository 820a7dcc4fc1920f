/*
 * Click listener bound to one LiveRoomActivity through create(); every click passes that activity
 * and the clicked view to LiveRoomActivity._lambda$showSubscribeIntroView$21.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class SubscribeIntroClick21 implements View.OnClickListener {
  private final LiveRoomActivity activity;

  private SubscribeIntroClick21(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LiveRoomActivity activity) {
    return new SubscribeIntroClick21(activity);
  }

  @Override
  public void onClick(View view) {
    LiveRoomActivity._lambda$showSubscribeIntroView$21(activity,view);
  }
}
