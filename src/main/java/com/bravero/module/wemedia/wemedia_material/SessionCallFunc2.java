package com.bravero.module.wemedia.wemedia_material;

/**
 * MaterialUploadTask$2 counterpart of SessionCallFunc. Each ApiResponse is paired with the listener
 * fixed at creation.
 */
final class SessionCallFunc2 implements rx.functions.Func1 {

    private final MaterialUploadTask.UploadListener session;

    private SessionCallFunc2(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static rx.functions.Func1 create(MaterialUploadTask.UploadListener session) {
        return new SessionCallFunc2(session);
    }

    @Override
    public Object call(Object response) {
        return MaterialUploadTask$2.sessionCall(session, (MaterialUploadTask.ApiResponse) response);
    }

}
