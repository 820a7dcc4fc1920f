/*
 * Reports an SDK upload failure to the listener with a fixed message and the sign and video name
 * from the token model; SdkUploadListener.onFailed schedules it on the Android main thread.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;

final class FailedNotifyAction implements rx.functions.Action0 {
    private final UploadListener listener;
    private final BT_UploadGetToken model;

    private FailedNotifyAction(UploadListener listener, BT_UploadGetToken model) {
        this.listener = listener;
        this.model = model;
    }

    public static rx.functions.Action0 create(UploadListener listener, BT_UploadGetToken model) {
        return new FailedNotifyAction(listener, model);
    }

    @Override
    public void call() {
        if (listener != null)
            listener.onError("上传失败，请重试", model.getSign(), model.getVideo_name());
    }
}
