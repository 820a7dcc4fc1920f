/*
 * Adapts an error callback, such as the onError argument of subscribe, so each Throwable reaches
 * MaterialUploadTask$1.handleUploadError together with the listener captured at creation.
 */
package com.bravero.module.wemedia.wemedia_material;

/**
 * Sends errors to MaterialUploadTask$1.handleUploadError, not MaterialUploadTask's, for the listener
 * fixed at creation.
 */
final class SessionErrorConsumer implements rx.functions.Action1 {

    private final MaterialUploadTask.UploadListener session;

    private SessionErrorConsumer(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static rx.functions.Action1 create(MaterialUploadTask.UploadListener session) {
        return new SessionErrorConsumer(session);
    }

    @Override
    public void call(Object error) {
        // Input that is not a Throwable fails the cast with ClassCastException.
        MaterialUploadTask$1.handleUploadError(session, (Throwable) error);
    }

}
