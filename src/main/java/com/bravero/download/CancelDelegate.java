/*
 * Unsubscribe hook on the worker pipeline built in execute: it runs the task's cancel, which stops
 * workers and drops both subscriptions.
 */
package com.bravero.download;

import rx.functions.Action0;

final class CancelDelegate implements Action0 {

    private final DownloadTask task;

    private CancelDelegate(final DownloadTask task) {
        this.task = task;
    }

    public static Action0 of(final DownloadTask task) {
        return new CancelDelegate(task);
    }


    @Override
    public void call() {
        task.cancel();
    }
}
