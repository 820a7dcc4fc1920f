/*
 * Rx error callback bound to one LiveRoomActivity: each call casts the emitted value to Throwable
 * and passes it, with that activity, to LiveRoomActivity._lambda$getLiveRoomInfo$26.
 */
package com.bravero.module.live.live_room;

final class LiveRoomInfoError26 implements rx.functions.Action1 {
  private final LiveRoomActivity activity;

  private LiveRoomInfoError26(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LiveRoomActivity activity) {
    return new LiveRoomInfoError26(activity);
  }

  @Override
  public void call(Object param) {
    LiveRoomActivity._lambda$getLiveRoomInfo$26(activity,(Throwable) param);
  }
}
