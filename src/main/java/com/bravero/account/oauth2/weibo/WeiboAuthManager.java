package com.bravero.account.oauth2.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserApiClient;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;
import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Weibo sign-in and binding, as QqLoginHelper does for QQ: sendAuthorization asks the Weibo
 * client for an authorisation ("AUTH_LOGIN" or "AUTH_BIND"), the screen hands its activity
 * results to handleActivityResult, and the uid and token then go to the account server with from
 * "3". Listeners hear id 2.
 */
public enum WeiboAuthManager {
    INSTANCE;

    private SsoHandler ssoHandler;
    private String authType;

    public void loginWithWeibo(Activity activity) {
        sendAuthorization(activity, "AUTH_LOGIN");
    }

    public void sendAuthorization(Activity activity, String type) {
        authType = type;
        if (WeiboAppManager.getInstance(activity).getWeiboInfo() == null) {
            ToastUtil.show(R.string.login_weibo_uninstalled);
            AccountManager.notifyUninstalled(2);
            return;
        }
        ssoHandler = new SsoHandler(activity, new AuthInfo(activity, WeiboConstants.APP_KEY,
                WeiboConstants.REDIRECT_URL, WeiboConstants.SCOPE));
        ssoHandler.authorize(authListener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public void release() {
        ssoHandler = null;
    }

    private final WeiboAuthListener authListener = new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
            // An invalid token is told as onWeiboException tells a failure: of a bind or of a login.
            if (!token.isSessionValid()) {
                onWeiboException(null);
                return;
            }
            String time = System.currentTimeMillis() + "";
            if ("AUTH_LOGIN".equals(authType)) {
                UserApiClient.getApi()
                        .thirdPartyLogin("3", token.getUid(), token.getToken(), "", time)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(WeiboAuthManager::onLoginResult, e -> {
                            e.printStackTrace();
                            AccountManager.notifyLoginFailed(2);
                        });
            } else if ("AUTH_BIND".equals(authType)) {
                UserApiClient.getApi()
                        .thirdPartyBind("3", token.getUid(), token.getToken(), "", time)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(WeiboAuthManager::onBindResult, e -> {
                            e.printStackTrace();
                            AccountManager.notifyBindFailed(2);
                        });
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if ("AUTH_BIND".equals(authType)) {
                AccountManager.notifyBindFailed(2);
                return;
            }
            AccountManager.notifyLoginFailed(2);
        }

        @Override
        public void onCancel() {
            AccountManager.notifyLoginCancel();
        }
    };

    private static void onLoginResult(ModelBase<User> userModelBase) {
        if (userModelBase != null && userModelBase.getErrno() == 0) {
            UserSession.setCurrentUser(userModelBase.getData(), true);
            AccountManager.notifyLoginSuccess(2);
        } else {
            AccountManager.notifyLoginFailed(2);
        }
    }

    private static void onBindResult(ModelBase<User> userModelBase) {
        if (userModelBase != null) {
            AccountManager.notifyBindSuccess(2, userModelBase);
        } else {
            AccountManager.notifyBindFailed(2);
        }
    }
}
