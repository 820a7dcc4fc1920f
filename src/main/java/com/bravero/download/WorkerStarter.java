/*
 * doOnNext step in each worker's stream. It calls download on the pool thread, and an exception
 * thrown here triggers that stream's retry.
 */
package com.bravero.download;

import rx.functions.Action1;

final class WorkerStarter implements Action1 {

    private static final WorkerStarter INSTANCE = new WorkerStarter();

    private WorkerStarter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((SliceDownloader)o).download();
    }
}
