/*
 * Routes each Throwable to MaterialUploadTask.handleUploadError with the listener captured at
 * creation. UploadFailureConsumer sends the same input to onUploadFailure instead.
 */
package com.bravero.module.wemedia.wemedia_material;

final class UploadErrorConsumer implements rx.functions.Action1 {

    private final MaterialUploadTask.UploadListener session;

    private UploadErrorConsumer(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static rx.functions.Action1 create(MaterialUploadTask.UploadListener session) {
        return new UploadErrorConsumer(session);
    }

    @Override
    public void call(Object error) {
        MaterialUploadTask.handleUploadError(session, (Throwable) error);
    }

}
