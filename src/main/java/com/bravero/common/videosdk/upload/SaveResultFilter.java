/*
 * Gate in UploadManager.saveFile's chain that decides whether the save reply counts as a success.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.common.videosdk.model.BT_UploadResult;
import com.bravero.logger.Logger2;

import common.utils.model.ModelBase;

import java.io.File;

final class SaveResultFilter implements rx.functions.Func1 {
    private final UploadListener listener;
    private final BT_UploadGetToken tokenModel;
    private final File file;

    private SaveResultFilter(UploadListener listener, BT_UploadGetToken tokenModel, File file) {
        this.listener = listener;
        this.tokenModel = tokenModel;
        this.file = file;
    }

    public static rx.functions.Func1 create(UploadListener listener, BT_UploadGetToken model, File file) {
        return new SaveResultFilter(listener, model, file);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        ModelBase<BT_UploadResult> resultModel = (ModelBase<BT_UploadResult>) o;
        Logger2.logWarningWithTag("BT_UploadManager", "savefile filter errno：" + resultModel.getErrno());
        // A non-zero errno reports the server message with the token's sign and video name, drops
        // the file's cached token so the next attempt fetches a new one, and returns false, so the
        // chain ends before UploadResultMapper or SaveSuccessAction; errno 0 passes the reply on.
        if (resultModel == null || resultModel.getErrno().intValue() != 0) {
            if (listener != null)
                listener.onError(resultModel.getErrmsg(), tokenModel.getSign(), tokenModel.getVideo_name());
            UploadManager.removeCache(file);
            return false;
        } else
            return true;
    }
}
