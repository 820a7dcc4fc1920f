/*
 * Turns each worker pushed into the subject into its own one-item stream. The stream runs on the
 * task's pool, skips the worker once the task stops pending, starts the download, and resubscribes
 * up to retryCount times if the download throws.
 */
package com.bravero.download;

import rx.functions.Func1;
import rx.Observable;

final class SliceToObservable implements Func1 {

    private final DownloadTask task;

    private SliceToObservable(final DownloadTask task) {
        this.task = task;
    }

    public static Func1 of(final DownloadTask task) {
        return new SliceToObservable(task);
    }

    @Override
    public Object call(Object o) {
        return Observable.just((SliceDownloader) o)
                .subscribeOn(rx.schedulers.Schedulers.from(task.executor))
                .filter(ActiveStateMapper.of(task))
                .doOnNext(WorkerStarter.getInstance())
                .retry((long) task.retryCount);
    }
}
