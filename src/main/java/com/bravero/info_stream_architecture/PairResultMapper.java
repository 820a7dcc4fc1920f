package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

/**
 * 一个处理Pair的类
 */
final class PairResultMapper implements d.c.o {
  private final d.i.f subject;


  private PairResultMapper(d.i.f subject) {
    this.subject = subject;
  }


  public static d.c.o create(d.i.f subject) {
    return new PairResultMapper(subject);
  }


  @Override
  public Object call(Object p1) {
    // Input must be a Pair or a ClassCastException is thrown; the held subject is passed along
    // unchanged.
    return InfoStreamPresenter.mapPairForSubject(subject, (android.support.v4.util.Pair) p1);
  }
}
