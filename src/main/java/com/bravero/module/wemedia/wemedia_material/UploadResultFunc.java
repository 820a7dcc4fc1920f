package com.bravero.module.wemedia.wemedia_material;

/**
 * Stateless, so one shared instance serves all callers. Its input must be an ApiResponse, or the
 * cast throws.
 */
final class UploadResultFunc implements d.c.o {

    private static final UploadResultFunc INSTANCE = new UploadResultFunc();

    private UploadResultFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return MaterialUploadTask.toUploadResult((MaterialUploadTask.ApiResponse) response);
    }

}
