/*
 * Stateless shared mapper in requestUploadToken's chain that unwraps the token from its reply
 * envelope; it runs after TokenCheckFunc, so its result is non-null.
 */
package com.bravero.common.videosdk.upload;

import com.bravero.common.videosdk.model.BT_UploadGetToken;

import common.utils.model.ModelBase;

final class TokenExtractor implements rx.functions.Func1 {
    private static final TokenExtractor INSTANCE = new TokenExtractor();

    private TokenExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        ModelBase<BT_UploadGetToken> base = (ModelBase<BT_UploadGetToken>) o;
        return base.getResult();
    }
}
