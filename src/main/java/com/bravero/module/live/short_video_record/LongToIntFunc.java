/*
 * Stateless singleton Func1 that narrows a Long to int by keeping only its low 32 bits, so for
 * example 4294967297L becomes 1.
 */
package com.bravero.module.live.short_video_record;

import rx.functions.Func1;

final class LongToIntFunc implements Func1 {
    private static final LongToIntFunc INSTANCE = new LongToIntFunc();

    private LongToIntFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(final Object aLong) {
      return ((Long)aLong).intValue();
    }
}
