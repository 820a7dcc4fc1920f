/*
 * Runnable bound to one WeMediaChannelActivity that calls the static
 * WeMediaChannelActivity.onLoginSuccess for it, so the step can be posted or queued.
 */
package com.bravero.module.wemedia.activity;

final class WeMediaChannelLoginRunnable implements Runnable {
    private final WeMediaChannelActivity activity;

    private WeMediaChannelLoginRunnable(WeMediaChannelActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(WeMediaChannelActivity activity) {
        return new WeMediaChannelLoginRunnable(activity);
    }

    @Override
    public void run() {
        // Runs for that activity each time run is called; nothing here prevents repeated runs.
        WeMediaChannelActivity.onLoginSuccess(activity);
    }
}
