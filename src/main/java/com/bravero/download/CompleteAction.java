/*
 * Completion hook on the worker pipeline. Once the subject and every worker stream have completed,
 * it calls complete, which merges the slices and sets SUCCESSFUL.
 */
package com.bravero.download;

import rx.functions.Action0;

final class CompleteAction implements Action0 {

    private final DownloadTask task;

    private CompleteAction(final DownloadTask task) {
        this.task = task;
    }

    public static Action0 of(final DownloadTask task) {
        return new CompleteAction(task);
    }


    @Override
    public void call() {
        task.complete();
    }
}
