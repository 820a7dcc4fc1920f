/*
 * Handles the server reply to the multipart upload started by UploadManager.uploadFileBody, which
 * delivers it on the main thread.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadResult;

import common.utils.model.ModelBase;

import java.io.File;

final class OnUploadSuccess implements rx.functions.Action1 {
    private final UploadListener listener;
    private final File file;

    private OnUploadSuccess(UploadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    public static rx.functions.Action1 create(UploadListener listener, File file) {
        return new OnUploadSuccess(listener, file);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        ModelBase<BT_UploadResult> base = (ModelBase<BT_UploadResult>) o;
        // Errno 0 reports success with the local file name, its length and the reply data; any
        // other errno reports the server message with an empty sign.
        if (base.getErrno().intValue() == 0) {
            if (listener != null)
                listener.onSuccess(file.getName(), file.length(), base.getData());
        } else if (listener != null) {
            listener.onError(base.getErrmsg(), "", file.getName());
        }
    }
}
