package com.bravero.module.wemedia.wemedia_material;

/**
 * VideoFileUploadTask counterpart of SessionCallFunc. Each ApiResponse is paired with the listener
 * fixed at creation.
 */
final class SessionCallFunc2 implements d.c.o {

    private final MaterialUploadTask.UploadListener session;

    private SessionCallFunc2(MaterialUploadTask.UploadListener session) {
        this.session = session;
    }

    public static d.c.o create(MaterialUploadTask.UploadListener session) {
        return new SessionCallFunc2(session);
    }

    @Override
    public Object call(Object response) {
        return VideoFileUploadTask.sessionCall(session, (MaterialUploadTask.ApiResponse) response);
    }

}
