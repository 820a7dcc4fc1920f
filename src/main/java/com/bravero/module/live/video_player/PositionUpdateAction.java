/*
 * Ticker subscriber for PlayerPanelDecorator: each emitted pair is read as duration, from first,
 * and position, from second, and both are passed to the panel's updateProgress.
 */
package com.bravero.module.live.video_player;

import android.support.v4.util.Pair;

final class PositionUpdateAction implements rx.functions.Action1{
  private final PlayerPanelDecorator owner;

  private PositionUpdateAction(PlayerPanelDecorator owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(PlayerPanelDecorator owner) {
    return new PositionUpdateAction(owner);
  }

  @Override
  public void call(Object o) {
    owner.updateProgress(((Pair<Integer, Integer>)o).first, ((Pair<Integer, Integer>)o).second);
  }
}
