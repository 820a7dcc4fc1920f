/*
 * Routes each Throwable to MaterialUploadTask.onUploadFailure together with the listener fixed at
 * creation. UploadErrorConsumer differs by calling handleUploadError.
 */
package com.bravero.module.wemedia.wemedia_material;

final class UploadFailureConsumer implements rx.functions.Action1 {

    private final MaterialUploadTask.UploadListener session;

    private UploadFailureConsumer(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static rx.functions.Action1 create(MaterialUploadTask.UploadListener session) {
        return new UploadFailureConsumer(session);
    }

    @Override
    public void call(Object error) {
        MaterialUploadTask.onUploadFailure(session, (Throwable) error);
    }

}
