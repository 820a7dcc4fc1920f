/*
 * An RxJava subscriber action that passes each emitted Pair to PlayerPanelDecorator.onPairEmitted,
 * together with the decorator it was created for.
 */
package com.bravero.module.live.video_player;

import android.support.v4.util.Pair;

final class PairConsumer implements rx.functions.Action1 {
  private final PlayerPanelDecorator controller;

  private PairConsumer(PlayerPanelDecorator controller) {
    this.controller = controller;
  }

  public static rx.functions.Action1 create(PlayerPanelDecorator controller) {
    return new PairConsumer(controller);
  }

  @Override
  public void call(Object pair) {
    // An emission that is not a Pair throws ClassCastException.
    PlayerPanelDecorator.onPairEmitted(controller, (Pair) pair);
  }
}
