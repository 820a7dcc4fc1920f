/*
 * Filter on cancel's 50 ms polling stream: a tick passes only when allWorkersFinished reports that
 * no tracked worker is still running.
 */
package com.bravero.download;

import rx.functions.Func1;

final class CancelCheck implements Func1 {

    private final DownloadTask task;

    private CancelCheck(final DownloadTask task) {
        this.task = task;
    }

    public static Func1 of(DownloadTask task) {
        return new CancelCheck(task);
    }

    @Override
    public Object call(Object o) {
        return task.allWorkersFinished();
    }
}
