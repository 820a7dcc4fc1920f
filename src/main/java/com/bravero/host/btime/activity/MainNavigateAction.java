/*
 * Callback that takes no argument and calls MainActivity.access$9300 on the bound activity each
 * time it fires; the activity stays reachable for as long as the callback is held.
 */
package com.bravero.host.btime.activity;

final class MainNavigateAction implements rx.functions.Action0 {

    // Should keep activity's reference
    private final MainActivity activity;

    private MainNavigateAction(MainActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(MainActivity activity) {
        return new MainNavigateAction(activity);
    }

    @Override
    public void call() {
        MainActivity.access$9300(activity);
    }
}
