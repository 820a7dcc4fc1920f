/*
 * onNext callback of the slice stream. It passes each new worker to addWorker, which records it
 * and pushes it into the subject only while the task is pending.
 */
package com.bravero.download;

import rx.functions.Action1;

final class WorkerRegistrar implements Action1 {

    private final DownloadTask task;

    private WorkerRegistrar(final DownloadTask task) {
        this.task = task;
    }

    public static Action1 of(final DownloadTask task) {
        return new WorkerRegistrar(task);
    }


    @Override
    public void call(Object o) {
        task.addWorker((SliceDownloader)o);
    }
}
