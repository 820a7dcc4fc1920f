/*
 * Singleton that starts WeChat authorization. Each request re-creates and registers the WeChat
 * API, then sends a SendAuth request tagged with a state string that WXEntryActivity uses to
 * choose login or bind. When WeChat is not installed it shows a toast and reports a login failure
 * instead.
 */
package com.bravero.account.oauth2.wxapi;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatAuthManager {

    private IWXAPI wxApi;
    public static WeChatAuthManager INSTANCE = new WeChatAuthManager();

    private WeChatAuthManager() {

    }

    public void registerApi() {

        // Replaces any earlier instance on every call.
        wxApi = WXAPIFactory.createWXAPI(ActivityStateBase.getAppContext(), WeChatConstants.APP_ID, true);
        wxApi.registerApp(WeChatConstants.APP_ID);
    }

    public void loginWithWeChat() {
        sendAuthRequest("AUTH_LOGIN");
    }

    public void sendAuthRequest(String authType) {
        registerApi();
        // The whole condition is true exactly when wxApi.isWXAppInstalled() is true, since that
        // check is also OR-ed on its own.
        if ((LogSwitch.isDebug() && wxApi.isWXAppInstalled()) || wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat returns this state in its response; for example, loginWithWeChat sends
            // "AUTH_LOGIN", which WXEntryActivity then matches.
            req.state = authType;
            wxApi.sendReq(req);
        } else {
            ToastUtil.show(R.string.login_weixin_uninstalled);
            // Reported as a login failure even when authType was AUTH_BIND.
            AccountManager.notifyLoginFailed(1);
        }
    }

}
