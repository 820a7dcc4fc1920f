/*
 * Click listener bound to one LiveRoomActivity through create(); every click passes that activity
 * and the clicked view to LiveRoomActivity._lambda$onPostInflation$23.
 */
package com.bravero.module.live.live_room;

import android.view.View;

final class PostInflationClick23 implements View.OnClickListener {
  private final LiveRoomActivity activity;

  private PostInflationClick23(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(LiveRoomActivity activity) {
    return new PostInflationClick23(activity);
  }

  @Override
  public void onClick(View view) {
    LiveRoomActivity._lambda$onPostInflation$23(activity,view);
  }
}
