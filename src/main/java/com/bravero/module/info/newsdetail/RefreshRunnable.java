/*
 * Runnable that calls the captured fragment's onRefresh each time it runs, so a refresh can be
 * passed wherever a Runnable is accepted.
 */
package com.bravero.module.info.newsdetail;

final class RefreshRunnable implements Runnable {
    private final VideoNewsFragment presenter;

    private RefreshRunnable(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(VideoNewsFragment presenter) {
        return new RefreshRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.onRefresh();
    }
}
