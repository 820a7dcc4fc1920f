package com.bravero.common.videosdk.upload;

import java.io.File;

/**
 * Transport failure of the multipart form upload or of the token request. It reports a fixed
 * retry message with the local file name.
 */
final class UploadErrorAction implements rx.functions.Action1 {
    private final UploadListener listener;
    private final File file;

    private UploadErrorAction(UploadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    public static rx.functions.Action1 create(UploadListener listener, File file) {
        return new UploadErrorAction(listener, file);
    }

    @Override
    public void call(Object o) {
        if (listener != null)
            listener.onError("上传失败，请重试", "", file.getName());

    }
}
