/*
 * Rx success callback bound to one LiveRoomActivity: each call casts the emitted value to
 * ModelBase and passes it, with that activity, to LiveRoomActivity._lambda$getLiveRoomInfo$25; a
 * value of any other type throws ClassCastException.
 */
package com.bravero.module.live.live_room;

import common.utils.model.ModelBase;

final class LiveRoomInfoSuccess25 implements rx.functions.Action1 {
  private final LiveRoomActivity activity;

  private LiveRoomInfoSuccess25(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LiveRoomActivity activity) {
    return new LiveRoomInfoSuccess25(activity);
  }

  @Override
  public void call(Object param) {
    LiveRoomActivity._lambda$getLiveRoomInfo$25(activity,(ModelBase) param);
  }
}
