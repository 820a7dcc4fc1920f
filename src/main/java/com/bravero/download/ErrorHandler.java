/*
 * doOnError hook on the worker pipeline. It casts the throwable and passes it to handleError,
 * which sets FAILED and wakes the waiting thread.
 */
package com.bravero.download;

import rx.functions.Action1;

final class ErrorHandler implements Action1 {

    private final DownloadTask task;

    private ErrorHandler(final DownloadTask task) {
        this.task = task;
    }

    public static Action1 of(final DownloadTask task) {
        return new ErrorHandler(task);
    }

    @Override
    public void call(Object throwable) {
        task.handleError((Throwable) throwable);
    }
}
