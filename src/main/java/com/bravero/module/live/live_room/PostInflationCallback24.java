/*
 * Rx Action0 made per activity through create(); it holds that activity so the static callback can
 * be run later with no arguments.
 */
package com.bravero.module.live.live_room;

/**
 * Each call() runs LiveRoomActivity._lambda$onPostInflation$24 with the captured activity.
 */
final class PostInflationCallback24 implements rx.functions.Action0 {
  private final LiveRoomActivity activity;

  private PostInflationCallback24(LiveRoomActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action0 create(LiveRoomActivity activity) {
    return new PostInflationCallback24(activity);
  }

  @Override
  public void call() {
    LiveRoomActivity._lambda$onPostInflation$24(activity);
  }
}
