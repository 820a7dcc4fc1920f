package com.bravero.module.live.live_room;

/**
 * Each call to a() runs LiveRoomActivity._lambda$onPostInflation$24 with the captured activity.
 */
final class PostInflationCallback24 implements d.c.b_2 {
  private final LiveRoomActivity activity;

  private PostInflationCallback24(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static d.c.b_2 create(LiveRoomActivity activity) {
    return new PostInflationCallback24(activity);
  }

  @Override
  public void a() {
    LiveRoomActivity._lambda$onPostInflation$24(activity);
  }
}
