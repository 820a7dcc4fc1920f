package com.bravero.host.btime.activity;

/**
 * Stateless shared instance; casts its input to d.h.b_2 and returns whatever
 * MainActivity.access$10600 gives back.
 */
final class MainTimerFunc implements d.c.o {

    private static final MainTimerFunc INSTANCE = new MainTimerFunc();

    private MainTimerFunc() {
    }

    public static d.c.o get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.access$10600((d.h.b_2) obj);
    }
}
