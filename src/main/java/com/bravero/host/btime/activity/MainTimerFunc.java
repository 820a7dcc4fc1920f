package com.bravero.host.btime.activity;

/**
 * Stateless shared instance; casts its input to TimeInterval and returns whatever
 * MainActivity.access$10600 gives back.
 */
final class MainTimerFunc implements rx.functions.Func1 {

    private static final MainTimerFunc INSTANCE = new MainTimerFunc();

    private MainTimerFunc() {
    }

    public static rx.functions.Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return MainActivity.access$10600((rx.schedulers.TimeInterval) obj);
    }
}
