package com.bravero.module.wemedia.wemedia_material;

/**
 * Pairs each ApiResponse with the listener fixed at creation and returns the result of
 * MaterialUploadTask$1.sessionCall.
 */
final class SessionCallFunc implements rx.functions.Func1 {

    private final MaterialUploadTask.UploadListener session;

    private SessionCallFunc(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static rx.functions.Func1 create(MaterialUploadTask.UploadListener session) {
        return new SessionCallFunc(session);
    }

    @Override
    public Object call(Object response) {
        return MaterialUploadTask$1.sessionCall(session, (MaterialUploadTask.ApiResponse) response);
    }

}
