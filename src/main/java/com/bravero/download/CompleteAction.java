package com.bravero.download;

import d.c.b_2;

final class CompleteAction implements b_2 {

    private final DownloadTask task;

    private CompleteAction(final DownloadTask task) {
        this.task = task;
    }

    public static b_2 of(final DownloadTask task) {
        return new CompleteAction(task);
    }


    @Override
    public void a() {
        // Merges the slices and reports SUCCESSFUL through DownloadTask.complete.
        task.complete();
    }
}
