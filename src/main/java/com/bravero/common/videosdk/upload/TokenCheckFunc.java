/*
 * Filter in UploadManager.requestUploadToken's chain that lets a token reply through only when
 * errno is 0 and a result is present.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;

import common.utils.model.ModelBase;

final class TokenCheckFunc implements rx.functions.Func1 {
    private final UploadListener listener;
    private final BT_UploadGetToken tokenModel;

    private TokenCheckFunc(UploadListener listener, BT_UploadGetToken tokenModel) {
        this.listener = listener;
        this.tokenModel = tokenModel;
    }

    public static rx.functions.Func1 create(UploadListener listener, BT_UploadGetToken model) {
        return new TokenCheckFunc(listener, model);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        ModelBase<BT_UploadGetToken> resultModel = (ModelBase<BT_UploadGetToken>) o;
        if (resultModel.getErrno().intValue() != 0 || resultModel.getResult() == null) {
            // A rejected reply yields no item, so GetTokenSuccessAction never runs; the error is
            // reported here instead, posted to the main thread because this filter runs on the
            // request's io thread.
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(TokenErrorAction.create(listener, resultModel, tokenModel));
            return false;
        } else
            return true;
    }
}
