/*
 * Runnable bound to one PhoneLoginActivity: running it calls that activity's forceExit. create
 * builds a new instance each call, so any code holding the Runnable can trigger the exit later.
 */
package com.bravero.module.settings.activity;

final class PhoneLoginForceExitRunnable implements Runnable {
    private final PhoneLoginActivity activity;

    private PhoneLoginForceExitRunnable(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(PhoneLoginActivity activity) {
        return new PhoneLoginForceExitRunnable(activity);
    }

    @Override
    public void run() {
        activity.forceExit();
    }
}
