/*
 * Delivers one SDK progress tick to the listener on the main thread as a whole-number percentage.
 */
package com.bravero.common.videosdk.upload;

final class ProgressAction implements rx.functions.Action0 {
    private final UploadListener listener;
    private final long progress;
    private final long total;

    private ProgressAction(UploadListener listener, long progress, long total) {
        this.listener = listener;
        this.progress = progress;
        this.total = total;
    }

    public static rx.functions.Action0 create(UploadListener listener, long progress, long total) {
        return new ProgressAction(listener, progress, total);
    }

    @Override
    public void call() {
        // Long division happens before widening to float, so progress 1 of total 3 gives 33.0, not
        // 33.33.
        if (listener != null)
            listener.onProgress((100 * progress / total));
    }
}
