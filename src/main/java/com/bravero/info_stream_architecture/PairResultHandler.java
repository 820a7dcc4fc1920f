/*
 * Rx callback that casts each emitted value to a support-library Pair and passes it, with the
 * captured presenter, to the presenter's static handlePairResult.
 */
package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

final class PairResultHandler implements rx.functions.Action1 {

  private final InfoStreamPresenter presenter;

  private PairResultHandler(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(InfoStreamPresenter presenter) {
    return new PairResultHandler(presenter);
  }

  @Override
  public void call(Object pair) {
    InfoStreamPresenter.handlePairResult(presenter, (android.support.v4.util.Pair) pair);
  }

}
