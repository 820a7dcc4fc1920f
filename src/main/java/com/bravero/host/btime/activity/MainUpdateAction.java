/*
 * Single-argument callback that passes each item, uncast, together with the bound activity to
 * MainActivity.access$8500; it casts nothing itself.
 */
package com.bravero.host.btime.activity;

final class MainUpdateAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final MainActivity activity;

    private MainUpdateAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainUpdateAction(activity);
    }

    @Override
    public void call(Object arg) {
        MainActivity.access$8500(activity, arg);
    }
}
