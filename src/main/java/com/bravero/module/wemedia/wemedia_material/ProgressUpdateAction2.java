package com.bravero.module.wemedia.wemedia_material;

/**
 * Same as ProgressUpdateAction but reports to MaterialUploadTask$2. The float is fixed when the
 * action is created.
 */
final class ProgressUpdateAction2 implements rx.functions.Action0 {

    private final MaterialUploadTask.UploadListener session;
    private final float progress;

    private ProgressUpdateAction2(MaterialUploadTask.UploadListener session, float progress) {
        this.session = session;
        this.progress = progress;
    }

    public static rx.functions.Action0 create(MaterialUploadTask.UploadListener session, float progress) {
        return new ProgressUpdateAction2(session, progress);
    }

    @Override
    public void call() {
        MaterialUploadTask$2.updateProgress(session, this.progress);
    }

}
