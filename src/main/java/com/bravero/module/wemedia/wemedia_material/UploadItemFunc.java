/*
 * Maps each ApiResponse through MaterialUploadTask.toUploadItem. It has no fields, so the single
 * shared instance can be reused across streams.
 */
package com.bravero.module.wemedia.wemedia_material;

final class UploadItemFunc implements rx.functions.Func1 {

    private static final UploadItemFunc INSTANCE = new UploadItemFunc();

    private UploadItemFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object response) {
        return MaterialUploadTask.toUploadItem((MaterialUploadTask.ApiResponse) response);
    }

}
