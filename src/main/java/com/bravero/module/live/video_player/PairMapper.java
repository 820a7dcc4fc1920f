/*
 * A single shared, stateless RxJava mapping function that passes each Pair to
 * PlayerPanelDecorator.extractPairValue and emits the result.
 */
package com.bravero.module.live.video_player;

import android.support.v4.util.Pair;

final class PairMapper implements rx.functions.Func1 {
  private static final PairMapper instance = new PairMapper();

  private PairMapper() {}

  public static rx.functions.Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object listListPair) {
    // The input must be a Pair, or the cast throws.
    return PlayerPanelDecorator.extractPairValue((Pair) listListPair);
  }
}
