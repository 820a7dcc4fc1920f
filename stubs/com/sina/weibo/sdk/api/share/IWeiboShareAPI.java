package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK 3.x's share API interface (not served by any registry), with the
 * members the app's WeiboShareApiWrapper implements.
 */
public interface IWeiboShareAPI {
    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    int getWeiboAppSupportAPI();

    void shareMessageToWeiyou(Context context, Bundle bundle);

    boolean registerApp();

    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response);

    boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request request);

    boolean launchWeibo(Activity activity);

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean isSupportWeiboPay();

    boolean launchWeiboPay(Activity activity, String payRequest);

    boolean launchWeiboPayLogin(Activity activity, String appName);

    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                        WeiboAuthListener listener);

    boolean sendResponse(BaseResponse response);
}
