package com.bravero.download;

import d.c.c_2;

final class ErrorHandler implements c_2 {

    private final DownloadTask task;

    private ErrorHandler(final DownloadTask task) {
        this.task = task;
    }

    public static c_2 of(final DownloadTask task) {
        return new ErrorHandler(task);
    }

    @Override
    public void call(Object throwable) {
        // Marks the task FAILED, which only takes effect while it is still pending.
        task.handleError((Throwable) throwable);
    }
}
