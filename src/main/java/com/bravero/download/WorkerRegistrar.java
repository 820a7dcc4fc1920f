package com.bravero.download;

import d.c.c_2;

final class WorkerRegistrar implements c_2 {

    private final DownloadTask task;

    private WorkerRegistrar(final DownloadTask task) {
        this.task = task;
    }

    public static c_2 of(final DownloadTask task) {
        return new WorkerRegistrar(task);
    }


    @Override
    public void call(Object o) {
        // addWorker drops the worker once the task is no longer pending.
        task.addWorker((SliceDownloader)o);
    }
}
