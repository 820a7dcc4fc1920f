package com.bravero.module.wemedia.wemedia_material;

/**
 * Sends errors to MaterialUploadTask$2.handleUploadError for the listener fixed at creation, not to
 * the FileUploadTask handler.
 */
final class SessionErrorConsumer2 implements rx.functions.Action1 {

    private final MaterialUploadTask.UploadListener session;

    private SessionErrorConsumer2(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static rx.functions.Action1 create(MaterialUploadTask.UploadListener session) {
        return new SessionErrorConsumer2(session);
    }

    @Override
    public void call(Object error) {
        MaterialUploadTask$2.handleUploadError(session, (Throwable) error);
    }

}
