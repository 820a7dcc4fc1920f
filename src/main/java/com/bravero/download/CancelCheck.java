package com.bravero.download;

import d.c.o;

final class CancelCheck implements o {

    private final DownloadTask task;

    private CancelCheck(final DownloadTask task) {
        this.task = task;
    }

    public static o of(DownloadTask task) {
        return new CancelCheck(task);
    }

    @Override
    public Object call(Object o) {
        // The input is ignored. The result is true when every worker has finished, or when none
        // remain.
        return task.allWorkersFinished();
    }
}
