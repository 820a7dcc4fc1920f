/*
 * map step over the slice stream in execute. It wraps each DownloadSlice in a new SliceDownloader
 * bound to this task, one worker per slice.
 */
package com.bravero.download;

import rx.functions.Func1;

final class WorkerFactory implements Func1 {

    private final DownloadTask task;

    private WorkerFactory(final DownloadTask task) {
        this.task = task;
    }

    public static Func1 of(final DownloadTask task) {
        return new WorkerFactory(task);
    }

    @Override
    public Object call(Object o) {
        return new SliceDownloader(task, (DownloadSlice) o);
    }
}
