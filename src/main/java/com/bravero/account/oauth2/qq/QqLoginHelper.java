/*
 * Starts an authorization through the Tencent SDK and forwards its reply to the account API as a
 * login or a bind. authorize stores the requested type in the static accountType, and authListener
 * reads it when the SDK calls back, so the latest authorize call decides how any reply is handled.
 * A usable reply goes through handleAuthResponse to thirdPartyLogin or thirdPartyBind, whose
 * results reach the shared Action1 singletons on the main thread.
 */
package com.bravero.account.oauth2.qq;

import android.app.Activity;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.user.UserApiClient;
import com.bravero.base_utilities.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {

    /**
     * Written by authorize and read by authListener and handleAuthResponse; null before the first
     * authorize call.
     */
    private static String accountType;

    public static void loginQq(Activity activity) {
        authorize(activity, "AUTH_LOGIN");
    }

    /**
     * type should be "AUTH_LOGIN" or "AUTH_BIND"; other values make the reply do nothing. If
     * tencent is null or tencent.isSessionValid() is true, no request is made and no listener fires.
     */
    public static void authorize(Activity activity, String type) {
        accountType = type;
        // A false result from com.tencent.open.d.j.a skips the SDK and reports an uninstalled
        // client instead.
        if (com.tencent.open.d.j.a(activity.getApplicationContext())) {
            Tencent tencent = QqShareManager.getTencent(activity.getApplicationContext());
            if (tencent != null && !tencent.isSessionValid()) {
                tencent.login(activity, "all",authListener);
            }
        } else {
            ToastUtil.show(R.string.login_qq_uninstalled);
            AccountManager.notifyUninstalled(3);
        }
    }

    public static IUiListener authListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A missing or empty answer is told as onError tells a failure: of a bind or of a login.
            if (response == null) {
                onError(null);
            } else {
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse != null && jsonResponse.length() == 0) {
                    onError(null);
                    return;
                }
                handleAuthResponse(jsonResponse);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if ("AUTH_BIND".equals(accountType)) {
                AccountManager.notifyBindFailed(3);
                return;
            }
            AccountManager.notifyLoginFailed(3);
        }

        @Override
        public void onCancel() {
            // Cancel is always told as a login cancel, even after authorize with "AUTH_BIND".
            AccountManager.notifyLoginCancel();
        }
    };

    /**
     * If getString finds no "access_token", neither value is read and both stay empty; if only
     * "openid" is missing, fuid is empty. The trace is printed and the request is still sent, with
     * from "4", an empty code and the current time in milliseconds.
     */
    private static void handleAuthResponse(JSONObject values) {
        String access_token = "";
        String openid = "";
        if (values != null) {
            try {
                access_token = values.getString("access_token");
                openid = values.getString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String code = "";
        String from = "4";
        String fuid = openid;
        String time = System.currentTimeMillis() + "";
        if ("AUTH_LOGIN".equals(accountType)) {
            loginQq(from, fuid, access_token, code, time);
        } else if ("AUTH_BIND".equals(accountType)) {
            bindQq(from, fuid, access_token, code, time);
        }
    }


    /**
     * Nothing ties this subscription to an activity; the singleton actions handle the result
     * whenever it arrives.
     */
    private static void loginQq(String from, String fuid, String access_token, String code, String time) {
        UserApiClient.getApi()
                .thirdPartyLogin(from, fuid, access_token, code, time)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LoginSuccessAction.getInstance(), LoginErrorAction.getInstance());
    }

    private static void bindQq(String from, String fuid, String access_token, String code, String time) {
        UserApiClient.getApi()
                .thirdPartyBind(from, fuid, access_token, code, time)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BindSuccessAction.getInstance(), BindErrorAction.getInstance());
    }

}
