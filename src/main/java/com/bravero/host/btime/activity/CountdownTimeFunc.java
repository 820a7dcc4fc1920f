package com.bravero.host.btime.activity;

/**
 * Maps input n to showTime - n: with showTime 4, 0 gives 4 and 3 gives 1. Input must be a Long.
 */
final class CountdownTimeFunc implements d.c.o {

    private final int showTime;

    private CountdownTimeFunc(int showTime) {
        this.showTime = showTime;
    }

    public static d.c.o create(int showTime) {
        return new CountdownTimeFunc(showTime);
    }

    @Override
    public Object call(Object num) {
        return showTime - ((Long)num);
    }
}
