/*
 * Filter for each worker's stream in SliceToObservable: lets the worker through only while the
 * task is still WAITING or TRANSMITTING.
 */
package com.bravero.download;

import rx.functions.Func1;

final class ActiveStateMapper implements Func1 {

    private final DownloadTask task;

    private ActiveStateMapper(final DownloadTask task) {
        this.task = task;
    }

    public static Func1 of(final DownloadTask task) {
        return new ActiveStateMapper(task);
    }

    @Override
    public Object call(Object slice) {
        return task.getStatus().isPending();
    }
}
