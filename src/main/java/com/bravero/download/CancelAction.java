/*
 * Last step of cancel, run once polling finds no unfinished worker: it shuts down the worker pool,
 * wakes the thread blocked in execute, then asks for CANCELED. setStatus accepts CANCELED only
 * from CANCELLING.
 */
package com.bravero.download;

import com.bravero.transmit.TransmitTask;

import rx.functions.Action1;

final class CancelAction implements Action1 {

    private final DownloadTask task;

    private CancelAction(final DownloadTask task) {
        this.task = task;
    }

    public static Action1 of(final DownloadTask task) {
        return new CancelAction(task);
    }


    @Override
    public void call(Object o) {
        task.executor.shutdown();
        task.wakeWaiter();
        task.setStatus(TransmitTask.TransmitStatus.CANCELED);
    }
}
