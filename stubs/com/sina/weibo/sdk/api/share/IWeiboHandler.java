package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK 3.x's IWeiboHandler (not served by any registry).
 */
public interface IWeiboHandler {
    interface Request {
        void onRequest(BaseRequest request);
    }

    interface Response {
        void onResponse(BaseResponse response);
    }
}
