/*
 * Rx mapping function bound to one presenter that casts each input to Pair and returns the
 * presenter's static mapPairResult for it; input that is not a Pair throws ClassCastException.
 */
package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

final class PairResultMapperSecond implements rx.functions.Func1 {

  private final InfoStreamPresenter presenter;


  private PairResultMapperSecond(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }


  public static rx.functions.Func1 create(InfoStreamPresenter presenter) {
    return new PairResultMapperSecond(presenter);
  }


  @Override
  public Object call(Object pair) {
    return InfoStreamPresenter.mapPairResult(presenter, (android.support.v4.util.Pair) pair);
  }

}
