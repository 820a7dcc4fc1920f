/*
 * Stateless RxJava mapper that turns each Long into an Integer. One shared instance serves every
 * create call.
 */
package com.bravero.module.live.activity;

final class LongToIntFunc implements rx.functions.Func1 {
    private static final LongToIntFunc instance = new LongToIntFunc();

    private LongToIntFunc() {
    }

    public static rx.functions.Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // intValue keeps only the low 32 bits, so 4294967297L maps to 1, and a null input throws
        // NullPointerException.
        return Integer.valueOf(((Long) obj).intValue());
    }
}
