/*
 * Shows an OAuth2 authorization page in a WebView and turns the code it returns into a login or a
 * bind request. onCreate reads the account type from the intent, then sets up the toolbar and the
 * WebView, whose client checks every URL the page navigates to for a code. With a code, the type
 * "AUTH_LOGIN" sends thirdPartyLogin and "AUTH_BIND" sends thirdPartyBind; any other or missing
 * type ignores it. Each request runs on an io thread, reports to AccountManager on the main
 * thread, and finishes the activity when it completes or fails.
 */
package com.bravero.account.oauth2.qh360.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.config.AppConfig;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserApiClient;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;

import rx.Observer;

public class Qh360LoginActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {

    //应用APP_KEY
    private static final String APP_KEY = AppConfig.getString("360_APP_KEY");

    //参数获取链接
    private static String authUrl() {
        // The base comes from the system property "bjtime.server" when it is set, otherwise from
        // the default host; the client id is APP_KEY and redirect_uri is oob.
        return System.getProperty("bjtime.server", "https://openapi.360.cn/") + "oauth2/authorize?client_id="
            + APP_KEY + "&response_type=code&redirect_uri=oob&scope=basic&display=mobile.new&relogin=app.example"; }
    //webView
    private WebView webView;
    private Toolbar toolbar;
    /**
     * Read once in onCreate; it is null when the intent has no "ACCOUNT_MANAGER_TYPE" extra, and
     * then received codes are ignored.
     */
    private String accountType;

    @Override
    public void onBackPressed() {
        // After the default back handling, a toast shows and AccountManager hears of a login
        // cancel, even when accountType is "AUTH_BIND".
        super.onBackPressed();
        ToastUtil.show(R.string.login_cancel);
        AccountManager.notifyLoginCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qh360login);
        if (getIntent() != null) {
            accountType = getIntent().getStringExtra("ACCOUNT_MANAGER_TYPE");
        }
        initToolbar();
        initWebView();
    }

    private void initWebView() {
        webView=(WebView) findViewById(R.id.webView);
        WebSettings ws = webView.getSettings();
        ws.setSaveFormData(false);
        ws.setSavePassword(false);
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);
        // Cookies are cleared before the first load, so the authorize page opens without any
        // session left by an earlier run.
        CookieManager cookieManager = CookieManager.getInstance();
        //清除webview中已有的cookie
        cookieManager.removeAllCookie();
        //从即将加载的url中提取授权码code
        webView.setWebViewClient(new WebViewClient(){

            // Every URL the page navigates to is checked for a "code" query parameter (an opaque
            // URL such as tel: or mailto: has none); loading always continues as default.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri=Uri.parse(url);
                String code = null;
                try {
                    code=uri.isHierarchical() ? uri.getQueryParameter("code") : null;

                } catch (NullPointerException mException){
                    ToastUtil.show("360帐号授权失败");
                }

                // Each URL with a non-empty code sends a request with from "5", an empty fuid and
                // access token, and the current time in milliseconds as a string; a later URL
                // carrying a code sends another.
                if (!TextUtils.isEmpty(code)) {
                    Log.d("QhloginActivity","auth code received");
                    if ("AUTH_LOGIN".equals(accountType)) {
                        loginQh360("5", "", "", code, System.currentTimeMillis() + "");
                    }else if ("AUTH_BIND".equals(accountType)){
                        bindQh360("5", "", "", code, System.currentTimeMillis() + "");
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //加载授权页面
        webView.loadUrl(authUrl());

    }

    /**
     * bindToLifecycle ends the subscription with the activity, so a result arriving after it is
     * destroyed is dropped. onNext gets the reply first, then onCompleted finishes the activity;
     * onError also finishes it.
     */
    private void loginQh360(String from, String fuid, String access_token, String code, String time) {
        UserApiClient.getApi().thirdPartyLogin(from, fuid, access_token, code, time)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<ModelBase<User>>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AccountManager.notifyLoginFailed(4);
                        finish();
                    }

                    @Override
                    public void onNext(ModelBase<User> userModelBase) {
                        // A login counts only when the reply is non-null with errno 0; its data
                        // then becomes the current session before success is told with 4.
                        // Otherwise failure is told, and a non-null reply's errmsg is shown.
                        if (userModelBase!=null&&userModelBase.getErrno()==0) {
                            UserSession.setCurrentUser(userModelBase.getData(), true);
                            AccountManager.notifyLoginSuccess(4);
                        } else {
                            AccountManager.notifyLoginFailed(4);
                            if (userModelBase != null) {
                                ToastUtil.show(userModelBase.getErrmsg());
                            }
                        }
                    }
                });
    }

    private void bindQh360(String from, String fuid, String access_token, String code, String time) {

        UserApiClient.getApi().thirdPartyBind(from, fuid, access_token, code, time)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<ModelBase<User>>() {
                    @Override
                    public void onCompleted() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AccountManager.notifyBindFailed(4);
                        finish();
                    }

                    @Override
                    public void onNext(ModelBase<User> userModelBase) {
                        // Unlike login, a bind takes any non-null reply as success, with no errno
                        // check, and passes the whole reply on.
                        if (userModelBase != null) {
                            AccountManager.notifyBindSuccess(4, userModelBase);
                        } else {
                            AccountManager.notifyBindFailed(4);
                        }
                    }
                });
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(NavigationClickListener.create(this));
    }

}
