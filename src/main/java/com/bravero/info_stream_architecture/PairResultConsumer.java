/*
 * Rx callback bound to one presenter that casts each emitted value to a support-library Pair and
 * delivers it to onDataLoaded.
 */
package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

final class PairResultConsumer implements rx.functions.Action1 {
  private final InfoStreamPresenter presenter;


  private PairResultConsumer(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }


  public static rx.functions.Action1 create(InfoStreamPresenter presenter) {
    return new PairResultConsumer(presenter);
  }


  @Override
  public void call(Object pair) {
    // The cast is raw, so the pair's type parameters are not checked at runtime.
    presenter.onDataLoaded((android.support.v4.util.Pair) pair);
  }

}
