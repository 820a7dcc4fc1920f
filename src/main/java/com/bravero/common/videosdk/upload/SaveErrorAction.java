/*
 * Error handler of UploadManager.saveFile: reports the throwable's message with an empty sign and
 * the local file name, and leaves the token cache entry in place.
 */
package com.bravero.common.videosdk.upload;

import java.io.File;

final class SaveErrorAction implements rx.functions.Action1 {
    final private UploadListener listener;
    final private File file;

    private SaveErrorAction(UploadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    public static rx.functions.Action1 create(UploadListener listener, File file) {
        return new SaveErrorAction(listener, file);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        if (listener != null)
            listener.onError(throwable.getMessage(), "", file.getName());
    }
}
