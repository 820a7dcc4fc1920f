/*
 * Rx mapping function bound to a Subject rather than a presenter: each input is cast to Pair and
 * passed with that subject to mapPairForSubject, whose result becomes the mapped value.
 */
package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;

/**
 * 一个处理Pair的类
 */
final class PairResultMapper implements rx.functions.Func1 {
  private final rx.subjects.Subject subject;


  private PairResultMapper(rx.subjects.Subject subject) {
    this.subject = subject;
  }


  public static rx.functions.Func1 create(rx.subjects.Subject subject) {
    return new PairResultMapper(subject);
  }


  @Override
  public Object call(Object pair) {
    return InfoStreamPresenter.mapPairForSubject(subject, (android.support.v4.util.Pair) pair);
  }
}
