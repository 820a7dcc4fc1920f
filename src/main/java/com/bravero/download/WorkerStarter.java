package com.bravero.download;

import d.c.c_2;

final class WorkerStarter implements c_2 {

    private static final WorkerStarter INSTANCE = new WorkerStarter();

    private WorkerStarter() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the worker's download. The cast assumes every item is a SliceDownloader.
     */
    @Override
    public void call(Object o) {
        ((SliceDownloader)o).download();
    }
}
