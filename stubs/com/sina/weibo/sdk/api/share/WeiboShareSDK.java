package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK 3.x's WeiboShareSDK (not served by any registry). The share API it
 * creates checks for the Weibo client through the package manager, starts it with the request in
 * the intent extras, and reads the client's answer (errcode, errstr) back from the intent the
 * client returns with.
 */
public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean isLoadLib) {
        return new ShareApi(context, appKey);
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        ShareApi(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        private WeiboAppManager.WeiboInfo info() {
            return WeiboAppManager.getInstance(context).getWeiboInfo();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return info() != null;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() >= 10350;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            WeiboAppManager.WeiboInfo info = info();
            return info == null ? -1 : info.getSupportApi();
        }

        @Override
        public void shareMessageToWeiyou(Context context, Bundle bundle) {
        }

        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (intent == null || response == null || intent.getExtras() == null
                    || !intent.hasExtra("_weibo_resp_errcode")) {
                return false;
            }
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.fromBundle(intent.getExtras());
            response.onResponse(baseResponse);
            return true;
        }

        @Override
        public boolean handleWeiboRequest(Intent intent, IWeiboHandler.Request request) {
            return false;
        }

        @Override
        public boolean launchWeibo(Activity activity) {
            WeiboAppManager.WeiboInfo info = info();
            if (info == null) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(info.getPackageName());
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request) {
            WeiboAppManager.WeiboInfo info = info();
            if (info == null || request == null) {
                return false;
            }
            Bundle data = new Bundle();
            request.toBundle(data);
            Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY");
            intent.setComponent(new ComponentName(info.getPackageName(), "com.sina.weibo.composerinde.ComposerDispatchActivity"));
            intent.putExtra("_weibo_appKey", appKey);
            intent.putExtras(data);
            activity.startActivityForResult(intent, 765);
            return true;
        }

        @Override
        public boolean isSupportWeiboPay() {
            return false;
        }

        @Override
        public boolean launchWeiboPay(Activity activity, String payRequest) {
            return false;
        }

        @Override
        public boolean launchWeiboPayLogin(Activity activity, String appName) {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
                                   WeiboAuthListener listener) {
            return sendRequest(activity, request);
        }

        @Override
        public boolean sendResponse(BaseResponse response) {
            return false;
        }
    }
}
