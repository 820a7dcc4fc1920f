/*
 * Error handler for uploadLiveVideo's merged token-and-cover stream. It sends the listener one
 * fixed message, ignores the Throwable, and does nothing when the listener is null.
 */
package com.bravero.module.wemedia.wemedia_material;

final class UploadErrorAction implements rx.functions.Action1 {
    private final MaterialUploadTask.UploadListener listener;

    private UploadErrorAction(MaterialUploadTask.UploadListener listener) {
        this.listener = listener;
    }

    public static rx.functions.Action1 create(MaterialUploadTask.UploadListener listener) {
        return new UploadErrorAction(listener);
    }

    @Override
    public void call(Object t) {
        if (listener != null) {
            // The cause is neither logged nor passed on here.
            listener.onError("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
        }
    }
}
