/*
 * Implements IWeiboShareAPI by passing most calls to a real SDK instance, but sends share requests
 * itself. sendRequest writes the request into a Bundle, activates the app through the SDK
 * activator, and builds an intent aimed at the installed Weibo client's package. That intent
 * carries the SDK version, the calling package, the app key, a flag and an MD5 of the app's
 * signature. It is started for a result, so the client's reply comes back through the launching
 * activity. The Weibo client info is read once, at construction.
 */
package com.bravero.account.oauth2.weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.base_utilities.ActivityStateBase;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.cmd.WbAppActivator;
import com.sina.weibo.sdk.utils.LogUtil;
import com.sina.weibo.sdk.utils.MD5;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboShareApiWrapper implements IWeiboShareAPI {

    private static final String TAG = WeiboShareApiWrapper.class.getName();
    private IWeiboShareAPI weiboApi;
    private WeiboAppManager.WeiboInfo weiboInfo;
    private Context context;
    private String appKey;

    public WeiboShareApiWrapper(Context mainContext, String mAppKey) {
        context = mainContext;
        appKey = mAppKey;
        // The delegate uses the application context and WeiboConstants.APP_KEY, not mAppKey;
        // mAppKey is used only for activation and for the launch intent.
        weiboApi = WeiboShareSDK.createWeiboAPI(ActivityStateBase.getAppContext(), WeiboConstants.APP_KEY, false);
        // Snapshot taken once; every later sendRequest uses the package name captured here.
        weiboInfo = WeiboAppManager.getInstance(mainContext).getWeiboInfo();
    }

    @Override
    public boolean isWeiboAppInstalled() {
        return weiboApi.isWeiboAppInstalled();
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return weiboApi.isWeiboAppSupportAPI();
    }

    @Override
    public int getWeiboAppSupportAPI() {
        return weiboApi.getWeiboAppSupportAPI();
    }

    /**
     * Does nothing with the bundle it is given.
     */
    @Override
    public void shareMessageToWeiyou(Context context, Bundle bundle) {

    }

    @Override
    public boolean registerApp() {
        return weiboApi.registerApp();
    }

    @Override
    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
        return weiboApi.handleWeiboResponse(intent, response);
    }

    @Override
    public boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request request) {
        return weiboApi.handleWeiboRequest(intent, request);
    }

    @Override
    public boolean launchWeibo(Activity activity) {
        return weiboApi.launchWeibo(activity);
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest request) {

        if (request == null) {
            LogUtil.e(TAG, "sendRequest faild request is null");
            return false;
        }

        // Activation runs before every request, using the context and app key passed to the
        // constructor.
        WbAppActivator.getInstance(context, appKey).activateApp();
        Bundle data = new Bundle();
        // The request writes its fields into this bundle, which becomes part of the intent's
        // extras below.
        request.toBundle(data);
        // The action selects the Weibo client's share activity, and the package comes from the
        // client info captured at construction.
        return launchWeiboActivity(activity, "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY",
                weiboInfo.getPackageName(), appKey, data);

    }

    /**
     * @param activity
     * @param action   启动微博的intent的action
     * @param pkgName  微博客户端的包名
     * @param appkey   第三方应用的appkey
     * @param data     请求体信息
     * @return 是否成功
     */
    private boolean launchWeiboActivity(Activity activity, String action,
                                        String pkgName, String appkey, Bundle data) {
        // Any missing argument, including an empty package name, returns false before an intent is
        // built.
        if (activity == null
                || TextUtils.isEmpty(action)
                || TextUtils.isEmpty(pkgName)
                || TextUtils.isEmpty(appkey)) {
            LogUtil.e(TAG, "launchWeiboActivity fail, invalid arguments");
            return false;
        }

        Intent intent = new Intent();
        // Setting the package restricts the intent to that client, so only its activities can
        // match the action.
        intent.setPackage(pkgName);
        intent.setAction(action);
        // Taken from the constructor's context, not from the activity argument; the signature
        // below is looked up under this same package name.
        String appPackage = context.getPackageName();

        // These _weibo_ extras carry a fixed SDK version string, the calling package, the app key
        // and a fixed flag to the receiving client.
        intent.putExtra("_weibo_sdkVersion", "0031205000");
        intent.putExtra("_weibo_appPackage", appPackage);
        intent.putExtra("_weibo_appKey", appkey);
        intent.putExtra("_weibo_flag", 538116905);

        // Hex MD5 of the signature that Utility.getSign returns for appPackage.
        intent.putExtra("_weibo_sign",
                MD5.hexdigest(Utility.getSign(activity, appPackage)));

        if (data != null) {
            // putExtras merges the request bundle after the fixed extras, so a request key with
            // the same name would replace one of them.
            intent.putExtras(data);
        }

        try {

            LogUtil.d(TAG, "launchWeiboActivity intent=" + intent + ", extra=" + intent.getExtras());

            // The activity's onActivityResult sees request code 765 for this launch.
            activity.startActivityForResult(intent, 765);
            return true;
        } catch (ActivityNotFoundException ex) {
            // Only a missing target activity is caught; the method then falls through and returns
            // false.
            LogUtil.e(TAG, ex.getMessage());
        }

        return false;
    }

    @Override
    public boolean isSupportWeiboPay() {
        return weiboApi.isSupportWeiboPay();
    }

    @Override
    public boolean launchWeiboPay(Activity activity, String payRequest) {
        return weiboApi.launchWeiboPay(activity, payRequest);
    }

    @Override
    public boolean launchWeiboPayLogin(Activity context, String appName) {
        // Always returns false without contacting Weibo.
        return false;
    }

    @Override
    public boolean sendRequest(Activity activity, BaseRequest baseRequest,
                               AuthInfo authInfo, String token, WeiboAuthListener listener) {
        return weiboApi.sendRequest(activity, baseRequest, authInfo, token, listener);
    }

    @Override
    public boolean sendResponse(BaseResponse baseResponse) {
        return weiboApi.sendResponse(baseResponse);
    }
}
