/*
 * Rx callback bound to one LiveRoomActivity: each emitted value is cast to Integer and passed,
 * with that activity, to LiveRoomActivity._lambda$initSubscribeIntroView$27.
 */
package com.bravero.module.live.live_room;

final class SubscribeIntroResult27 implements rx.functions.Action1 {
  private final LiveRoomActivity activity;

  private SubscribeIntroResult27(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LiveRoomActivity activity) {
    return new SubscribeIntroResult27(activity);
  }

  @Override
  public void call(Object param) {
    LiveRoomActivity._lambda$initSubscribeIntroView$27(activity,(Integer) param);
  }
}
