package com.bravero.download;

import d.c.o;
import d.e_2;

final class SliceToObservable implements o {

    private final DownloadTask task;

    private SliceToObservable(final DownloadTask task) {
        this.task = task;
    }

    public static o of(final DownloadTask task) {
        return new SliceToObservable(task);
    }

    /**
     * task.executor is read as each slice arrives, so execute must have set it first. The retry
     * count comes from task.retryCount.
     */
    @Override
    public Object call(Object o) {
        return e_2.b((SliceDownloader) o)
                .b(d.h.a_2.a(task.executor))
                .c(ActiveStateMapper.of(task))
                .b(WorkerStarter.getInstance())
                .a((long) task.retryCount);
    }
}
