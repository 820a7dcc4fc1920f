package com.bravero.host.btime.activity;

/**
 * Casts each value to d.h.b_2 and forwards it to MainActivity via access$10700; another type
 * throws ClassCastException.
 */
final class MainCountAction implements d.c.c_2 {

    // Should keep activity's reference
    private final MainActivity activity;

    private MainCountAction(MainActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(MainActivity activity) {
        return new MainCountAction(activity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.access$10700(activity, (d.h.b_2) obj);
    }
}
