/*
 * Side step of the token request chain: once TokenCheckFunc accepts a reply, stores its token in
 * the shared cache under the file's name.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.logger.Logger2;

import common.utils.model.ModelBase;

import java.io.File;

final class TokenCacheAction implements rx.functions.Action1 {
    private final UploadManager manager;
    private final File file;

    private TokenCacheAction(UploadManager manager, File file) {
        this.manager = manager;
        this.file = file;
    }

    public static rx.functions.Action1 create(UploadManager manager, File file) {
        return new TokenCacheAction(manager, file);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        ModelBase<BT_UploadGetToken> resultModel = (ModelBase<BT_UploadGetToken>) o;
        BT_UploadGetToken model = resultModel.getResult();
        // A fresh token starts at 1, so uploadVideo can reuse it on two later calls (count 2, then
        // 3) before its at-most-2 check fails and a new token is requested.
        model.setRetryCount(1);
        UploadManager.tokenCache.put(file.getName(), model);
        Logger2.logWarningWithTag("BT_UploadManager", "self:" + System.identityHashCode(manager) + " gettoken finished:" + model.getSign() + " filename:" + model.getVideo_name() + " count:" + model.getRetryCount());
    }
}
