/*
 * Maps elapsed countdown ticks to remaining ticks.
 */
package com.bravero.host.btime.activity;

final class CountdownTimeFunc implements rx.functions.Func1 {

    private final int showTime;

    private CountdownTimeFunc(int showTime) {
        this.showTime = showTime;
    }

    public static rx.functions.Func1 create(int showTime) {
        return new CountdownTimeFunc(showTime);
    }

    @Override
    public Object call(Object num) {
        // An int minus an unboxed Long gives a long, boxed as Long: with showTime 6, tick 0 gives
        // 6 and tick 5 gives 1.
        return showTime - ((Long)num);
    }
}
