/*
 * Handles the server's answer to a direct image upload. On errno 0 it gives the upload listener
 * either the image's id or its src, chosen by appId, together with the local file's size. It then
 * passes both id and src to the shared task's media listener when one is set. Any other errno
 * becomes a listener error built from the server's message and code.
 */
package com.bravero.module.wemedia.wemedia_material;

import com.bravero.module.wemedia.model.MediaCallback;

import common.utils.model.ModelBase;

import java.io.File;

final class ImageUploadAction implements rx.functions.Action1 {
    private final MaterialUploadTask task;
    private final MaterialUploadTask.UploadListener listener;
    private final String appId;
    private final File file;

    private ImageUploadAction(MaterialUploadTask task, MaterialUploadTask.UploadListener listener, String appId, File file) {
        this.task = task;
        this.listener = listener;
        this.appId = appId;
        this.file = file;
    }

    public static rx.functions.Action1 create(MaterialUploadTask task, MaterialUploadTask.UploadListener listener, String appId, File file) {
        return new ImageUploadAction(task, listener, appId, file);
    }

    @Override
    public void call(Object t) {
        ModelBase<MaterialUploadTask.ImageResult> modelBase = (ModelBase<MaterialUploadTask.ImageResult>) t;
        if (modelBase.getErrno() == 0) {
            if (listener != null) {
                // Only appId "paike" gets the id. Every other appId, null included, gets the src,
                // because equals is called on the literal.
                if ("paike".equals(appId))
                    listener.onSuccess(modelBase.getData().id, file.length());
                else
                    listener.onSuccess(modelBase.getData().src, file.length());
                // The media listener is read from the shared singleton when this runs, so one set
                // after the upload began still gets this photo.
                if (task.mediaListener != null) {
                    ModelBase<MediaCallback> mediaModelBase = new ModelBase<>();
                    mediaModelBase.setErrno(0);
                    mediaModelBase.setErrmsg("photo upload success");
                    mediaModelBase.setData(new MediaCallback(modelBase.getData().id, modelBase.getData().src, "photo", ""));
                    task.mediaListener.onMediaCallback(mediaModelBase);
                }
            }
        } else {
            // The code goes in parentheses after the message. For example, errmsg "busy" with
            // errno 3 gives "busy(3)".
            if (listener != null)
                listener.onError(modelBase.getErrmsg() + "(" + modelBase.getErrno() + ")");
        }
    }
}
