/*
 * Error callback of the worker pipeline's subscriber. Like the doOnError hook, it passes the
 * throwable to handleError, so both run for a single error.
 */
package com.bravero.download;

import rx.functions.Action1;

final class FailureHandler implements Action1 {

    private final DownloadTask task;

    private FailureHandler(final DownloadTask task) {
        this.task = task;
    }

    public static Action1 of(final DownloadTask task) {
        return new FailureHandler(task);
    }


    @Override
    public void call(Object throwable) {
        task.handleError((Throwable) throwable);
    }
}
