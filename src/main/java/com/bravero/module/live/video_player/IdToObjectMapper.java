/*
 * A single shared, stateless RxJava mapping function that turns a live id into the result of
 * PlayerPanelDecorator.findById.
 */
package com.bravero.module.live.video_player;

final class IdToObjectMapper implements rx.functions.Func1 {
  private static final IdToObjectMapper instance = new IdToObjectMapper();

  private IdToObjectMapper() {}

  public static rx.functions.Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object liveId) {
    // The emitted value must be a Long, or the cast throws ClassCastException.
    return PlayerPanelDecorator.findById((Long) liveId);
  }
}
