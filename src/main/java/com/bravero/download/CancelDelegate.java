package com.bravero.download;

import d.c.b_2;

final class CancelDelegate implements b_2 {

    private final DownloadTask task;

    private CancelDelegate(final DownloadTask task) {
        this.task = task;
    }

    public static b_2 of(final DownloadTask task) {
        return new CancelDelegate(task);
    }


    @Override
    public void a() {
        // Tears down workers and both subscriptions through DownloadTask.cancel.
        task.cancel();
    }
}
