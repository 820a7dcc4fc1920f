/*
 * Rx callback bound to one LiveRoomActivity: each emitted value is cast to Integer and passed,
 * with that activity, to LiveRoomActivity._lambda$onClickShareBtn$1.
 */
package com.bravero.module.live.live_room;

final class ShareButtonResult1 implements rx.functions.Action1 {
  private final LiveRoomActivity activity;

  private ShareButtonResult1(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LiveRoomActivity activity) {
    return new ShareButtonResult1(activity);
  }

  @Override
  public void call(Object param) {
    LiveRoomActivity._lambda$onClickShareBtn$1(activity,(Integer) param);
  }
}
