package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

final class PairResultMapperSecond implements d.c.o {

  private final InfoStreamPresenter presenter;


  private PairResultMapperSecond(InfoStreamPresenter presenter) {
    this.presenter = presenter;
  }


  public static d.c.o create(InfoStreamPresenter presenter) {
    return new PairResultMapperSecond(presenter);
  }


  @Override
  public Object call(Object p1) {
    // Input must be a Pair or a ClassCastException is thrown; the result of mapPairResult is
    // returned as is.
    return InfoStreamPresenter.mapPairResult(presenter, (android.support.v4.util.Pair) p1);
  }

}
