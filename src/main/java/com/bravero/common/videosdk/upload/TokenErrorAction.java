/*
 * Main-thread report of a rejected token reply: the server's message with the sign and video name
 * of the model that uploadVideo had looked up in the cache for this file.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;

import common.utils.model.ModelBase;

final class TokenErrorAction implements rx.functions.Action0 {
    private final UploadListener listener;
    private final ModelBase base;
    private final BT_UploadGetToken tokenModel;

    private TokenErrorAction(UploadListener listener, ModelBase base, BT_UploadGetToken tokenModel) {
        this.listener = listener;
        this.base = base;
        this.tokenModel = tokenModel;
    }

    public static rx.functions.Action0 create(UploadListener listener, ModelBase base, BT_UploadGetToken model) {
        return new TokenErrorAction(listener, base, model);
    }

    @Override
    public void call() {
        if (listener != null) {
            listener.onError(base.getErrmsg(), tokenModel.getSign(), tokenModel.getVideo_name());
        }
    }
}
