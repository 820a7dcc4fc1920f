package com.bravero.download;

import d.c.o;

final class ActiveStateMapper implements o {

    private final DownloadTask task;

    private ActiveStateMapper(final DownloadTask task) {
        this.task = task;
    }

    public static o of(final DownloadTask task) {
        return new ActiveStateMapper(task);
    }

    /**
     * The slice is ignored. The result is whether the task is still WAITING or TRANSMITTING.
     */
    @Override
    public Object call(Object slice) {
        return task.getStatus().isPending();
    }
}
