/*
 * Stateless shared mapper in UploadManager.saveFile's chain that unwraps the save result from its
 * reply envelope; it runs only after SaveResultFilter accepts errno 0, and it feeds
 * SaveSuccessAction.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadResult;

import common.utils.model.ModelBase;

final class UploadResultMapper implements rx.functions.Func1 {
    private static final UploadResultMapper INSTANCE = new UploadResultMapper();

    private UploadResultMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        ModelBase<BT_UploadResult> base = (ModelBase<BT_UploadResult>) o;
        return base.getResult();
    }
}
