/*
 * Click listener bound to one LiveRoomActivity through create(); every click passes that activity
 * and the clicked view to LiveRoomActivity._lambda$setContentView$19.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class SetContentViewClick19 implements View.OnClickListener {
  private final LiveRoomActivity activity;

  private SetContentViewClick19(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LiveRoomActivity activity) {
    return new SetContentViewClick19(activity);
  }

  @Override
  public void onClick(View view) {
    LiveRoomActivity._lambda$setContentView$19(activity,view);
  }
}
