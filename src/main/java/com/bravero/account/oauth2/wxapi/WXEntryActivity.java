/*
 * Activity that receives WeChat SDK callbacks. Each launching or new intent is handed to the
 * WeChat API, which then calls onResp. Authorization responses are split by their state tag into
 * code login or account binding. Each of those goes to the user API on an IO thread, and its
 * result is observed on the main thread. Share responses are shown as a toast and reported to
 * AccountManager. Most handled responses end with finish; after a successful authorization, finish
 * waits for the network call to end. The API is unregistered when the activity is destroyed.
 */
package com.bravero.account.oauth2.wxapi;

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
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context, so the API instance does not hold this activity; true
        // asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), WeChatConstants.APP_ID, true);
        wxApi.registerApp(WeChatConstants.APP_ID);
        try {
            // A failure while parsing the launch intent is only printed; no response is handled
            // and nothing here calls finish.
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            // wxApi is null only if onCreate failed before createWXAPI returned.
            wxApi.unregisterApp();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests that start in WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:    // 登录回调
                handleAuthResponse(baseResp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:    // 分享回调
                handleShareResponse(baseResp);
                break;
            // Other response types are ignored and do not finish the activity.
            default:
                break;
        }

    }

    private void handleAuthResponse(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only COMMAND_SENDAUTH responses reach this method, which is why the cast to
                // SendAuth.Resp is made.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                // from is fixed at "2", and fuid and access_token stay empty, so only the
                // authorization code identifies the user to the server.
                String from = "2";
                String code = resp.code;
                String access_token = "";
                String fuid = "";
                String timestamp = System.currentTimeMillis() + "";

                // The state was set by WeChatAuthManager.sendAuthRequest and must match exactly;
                // any other value starts no request and nothing calls finish.
                if ("AUTH_LOGIN".equals(resp.state)) {
                    loginWithCode(from, fuid, access_token, code, timestamp);
                } else if ("AUTH_BIND".equals(resp.state)) {
                    bindAccount(from, fuid, access_token, code, timestamp);
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancel is reported as a login cancel even when the state was AUTH_BIND.
                AccountManager.notifyLoginCancel();
                finish();
                break;
            default:
                // Any other error code reads state through the same cast and reports a bind
                // failure for AUTH_BIND, or a login failure otherwise.
                if ("AUTH_BIND".equals(((SendAuth.Resp) baseResp).state)) {
                    AccountManager.notifyBindFailed(1);
                } else {
                    AccountManager.notifyLoginFailed(1);
                }
                finish();
                break;
        }
    }

    /**
     * Exchanges the authorization code for a user through thirdPartyLogin; the request runs on the
     * IO scheduler and callbacks run on the main thread, where finish and the notifications are
     * called.
     */
    private void loginWithCode(String from, String fuid, String access_token,
                               String code, String timestamp) {
        // code登录
        UserApiClient.getApi()
                .thirdPartyLogin(from, fuid, access_token, code, timestamp)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelBase<User>>() {
                    // finish() is called from both onCompleted() and onError().
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AccountManager.notifyLoginFailed(1);
                        finish();
                    }

                    @Override
                    public void onNext(ModelBase<User> userModelBase) {
                        // Success needs a non-null body with errno 0; any nonzero errno, such as
                        // 1, reports failure, and onCompleted still finishes.
                        if (userModelBase != null && userModelBase.getErrno() == 0) {
                            // The user is stored before success is announced, so the session is
                            // already set when listeners are notified.
                            UserSession.setCurrentUser(userModelBase.getData(), true);
                            AccountManager.notifyLoginSuccess(1);
                        } else {
                            AccountManager.notifyLoginFailed(1);
                        }
                    }
                });
    }

    /**
     * Same thread pattern as loginWithCode, but through thirdPartyBind.
     */
    private void bindAccount(String from, String fuid, String access_token,
                             String code, String timestamp) {
        UserApiClient.getApi()
                .thirdPartyBind(from, fuid, access_token, code, timestamp)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelBase<User>>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AccountManager.notifyBindFailed(1);
                        finish();
                    }

                    @Override
                    public void onNext(ModelBase<User> userModelBase) {
                        // Unlike login, errno is not checked: any non-null body counts as a bind
                        // success, and the whole model is passed on.
                        if (userModelBase != null) {
                            AccountManager.notifyBindSuccess(1, userModelBase);
                        } else {
                            AccountManager.notifyBindFailed(1);
                        }
                    }
                });
    }

    // 分享回调
    public void handleShareResponse(BaseResp baseResp) {
        // Every switch branch replaces this initial value before it is shown.
        String result = "";

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = getResources().getString(R.string.share_ok);
                AccountManager.notifyShareSuccess(1);
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // User cancel and any error code not matched below show this literal text rather
                // than a string resource.
                result = "操作被取消";
                AccountManager.notifyShareCancel();
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = getResources().getString(R.string.share_deny);
                AccountManager.notifyShareFailed(1);
                break;

            // Unmatched codes are reported as a cancel, not as a failure.
            default:
                result = "操作被取消";
                AccountManager.notifyShareCancel();
                break;
        }
        ToastUtil.show(result);
        // Each share response finishes the activity after the toast.
        finish();
    }
}
