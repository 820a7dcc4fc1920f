package com.bravero.module.wemedia.wemedia_material;

/**
 * Fixes one progress value at creation, so call() always reports that value. It reports to
 * MaterialUploadTask$1, unlike ProgressUpdateAction2.
 */
final class ProgressUpdateAction implements rx.functions.Action0 {

    private final MaterialUploadTask.UploadListener session;
    private final float progress;

    private ProgressUpdateAction(MaterialUploadTask.UploadListener session, float progress) {
        this.session = session;
        this.progress = progress;
    }

    public static rx.functions.Action0 create(MaterialUploadTask.UploadListener session, float progress) {
        return new ProgressUpdateAction(session, progress);
    }

    @Override
    public void call() {
        MaterialUploadTask$1.updateProgress(session, this.progress);
    }

}
