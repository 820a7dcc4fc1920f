package com.bravero.download;

import d.c.o;

final class WorkerFactory implements o {

    private final DownloadTask task;

    private WorkerFactory(final DownloadTask task) {
        this.task = task;
    }

    public static o of(final DownloadTask task) {
        return new WorkerFactory(task);
    }

    @Override
    public Object call(Object o) {
        // One worker per slice from metaStore. The cast assumes every item is a DownloadSlice.
        return new SliceDownloader(task, (DownloadSlice) o);
    }
}
