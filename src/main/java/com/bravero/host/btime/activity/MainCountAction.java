package com.bravero.host.btime.activity;

/**
 * Casts each value to TimeInterval and forwards it to MainActivity via access$10700; another type
 * throws ClassCastException.
 */
final class MainCountAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final MainActivity activity;

    private MainCountAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainCountAction(activity);
    }

    @Override
    public void call(Object obj) {
        MainActivity.access$10700(activity, (rx.schedulers.TimeInterval) obj);
    }
}
