/*
 * Single-argument callback that casts each item to Void and passes it, with the bound activity, to
 * MainActivity.access$10500; null passes the cast, and any non-null object fails with
 * ClassCastException.
 */
package com.bravero.host.btime.activity;

final class MainRefreshAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final MainActivity activity;

    private MainRefreshAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(MainActivity activity) {
        return new MainRefreshAction(activity);
    }

    @Override
    public void call(Object aVoid) {
        MainActivity.access$10500(activity, (Void) aVoid);
    }
}
