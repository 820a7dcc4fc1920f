/*
 * Shared, stateless error consumer that only prints each Throwable's stack trace; non-Throwable
 * input fails with ClassCastException.
 */
package com.bravero.host.btime.activity;

final class FirstLaunchErrorLogAction implements rx.functions.Action1 {

    private static final FirstLaunchErrorLogAction INSTANCE = new FirstLaunchErrorLogAction();

    private FirstLaunchErrorLogAction() {
    }

    public static rx.functions.Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
