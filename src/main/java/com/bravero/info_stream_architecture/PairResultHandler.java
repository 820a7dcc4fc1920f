package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

final class PairResultHandler implements d.c.c_2 {

  private final InfoStreamPresenter presenter;

  private PairResultHandler(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }

  public static d.c.c_2 create(InfoStreamPresenter presenter) {
    return new PairResultHandler(presenter);
  }

  @Override
  public void call(Object p1) {
    // Input must be a Pair or a ClassCastException is thrown; nothing is returned.
    InfoStreamPresenter.handlePairResult(presenter, (android.support.v4.util.Pair) p1);
  }

}
