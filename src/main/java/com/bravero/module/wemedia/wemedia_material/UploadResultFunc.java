/*
 * Maps each ApiResponse through MaterialUploadTask.toUploadResult. It has no fields, so the single
 * shared instance can be reused across streams.
 */
package com.bravero.module.wemedia.wemedia_material;

final class UploadResultFunc implements rx.functions.Func1 {

    private static final UploadResultFunc INSTANCE = new UploadResultFunc();

    private UploadResultFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return MaterialUploadTask.toUploadResult((MaterialUploadTask.ApiResponse) response);
    }

}
