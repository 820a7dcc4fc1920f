package com.bravero.download;

import d.c.c_2;

final class FailureHandler implements c_2 {

    private final DownloadTask task;

    private FailureHandler(final DownloadTask task) {
        this.task = task;
    }

    public static c_2 of(final DownloadTask task) {
        return new FailureHandler(task);
    }


    @Override
    public void call(Object throwable) {
        // Same handling as ErrorHandler: the task ends FAILED if it is still pending.
        task.handleError((Throwable) throwable);
    }
}
