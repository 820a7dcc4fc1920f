package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK 3.x's BaseResponse (not served by any registry): the Weibo client's
 * answer, read from the extras of the intent it returns with.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_weibo_resp_errcode");
        errMsg = bundle.getString("_weibo_resp_errstr");
        transaction = bundle.getString("_weibo_transaction");
    }
}
