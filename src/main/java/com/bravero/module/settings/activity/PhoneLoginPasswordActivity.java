/*
 * Signs a user in with a mobile number and password, or through WeChat, Weibo or QQ, and finishes
 * with RESULT_OK once a login succeeds. Each edit in either field runs verifyEditText through the
 * TextWatcher callbacks, which turns on the login button and the keyboard Done action only while
 * both fields hold text. The password path calls AccountManager.loginWithMobile and finishes on
 * errno 0. Third-party logins report back through the AccountListener registered in
 * onPostInflation and removed in onDestroy. Every exit goes through the overridden finish, which
 * also closes the flash-login auth page.
 */
package com.bravero.module.settings.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.oauth2.weibo.WeiboAuthManager;
import com.bravero.account.oauth2.wxapi.WeChatAuthManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.NetworkUtil;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.LoginListenerRegistry;
import com.bravero.module.settings.R;
import com.bravero.module.settings.view.LoginInputLayout;
import com.qihoo.sdk.report.QHStatAgent;
import com.tencent.tauth.Tencent;
import common.utils.utils.ActivityUtil;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ReportName(name = "手机号密码登录")
@RouterExport
public class PhoneLoginPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AccountManager.AccountListener {

    public static final int REQUESTCODE_PHONELOGIN_PASSWORD = 1002;
    private View contentview;
    private LoginInputLayout etAccount;
    private LoginInputLayout etPassword;
    private TextView tv_login_btn;
    private TextView login_qq;
    private TextView login_weixin;
    private TextView login_weibo;
    /**
     * Delay in milliseconds that postExit waits before calling finish, so a successful login
     * closes the screen 100 ms after onLoginSuccess returns.
     */
    private static final int SLEEP_TIME = 100;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_phone_login_password);
        QHStatAgent.onEvent(this, "password_login_show");
        ActionLogger.logAction("password_login_show");
        // initView must run before initSnackBtnStatus, which uses tv_login_btn and etPassword. The
        // button starts disabled because both fields are still empty.
        initView();
        initSnackBtnStatus(false);
    }

    private void initView() {
        // Closing sets no result, so a caller using startActivityForResult gets RESULT_CANCELED
        // unless an earlier step has already set RESULT_OK.
        findViewById(R.id.layout_close).setOnClickListener(v -> finish());
        etAccount = (LoginInputLayout) findViewById(R.id.et_account);
        etPassword = (LoginInputLayout) findViewById(R.id.et_password);
        // The button click and the keyboard Done action, when enabled, both lead to doLogin.
        findViewById(R.id.tv_login_btn).setOnClickListener(v -> doLogin());
        tv_login_btn = (TextView) findViewById(R.id.tv_login_btn);
        login_weibo = (TextView) findViewById(R.id.login_weibo);
        login_weixin = (TextView) findViewById(R.id.login_weixin);
        login_qq = (TextView) findViewById(R.id.login_qq);
        contentview = findViewById(R.id.contentview);
    }

    /**
     * One switch drives the button's background, text colour and enabled state, and also attaches
     * or removes the password field's editor-action listener. Done therefore only logs in when the
     * button would be clickable too.
     */
    private void initSnackBtnStatus(boolean enable) {
        tv_login_btn.setBackgroundResource(enable ? R.drawable.shape_login_red_bg : R.drawable.shape_login_gray_bg);
        tv_login_btn.setTextColor(enable ? getResources().getColor(R.color.color9) : getResources().getColor(R.color.color4));
        tv_login_btn.setEnabled(enable);
        TextView.OnEditorActionListener listener = (v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    doLogin();
                    break;
            }
            // Returning true consumes every editor action, not only Done, for as long as the
            // listener is attached.
            return true;
        };
        etPassword.setOnEditorActionListener(enable ? listener : null);
    }

    @Override
    public View getFitWindowView() {
        return contentview;
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Matched by removeListener in onDestroy. While this is registered, a successful login
        // from any path reaches onLoginSuccess and closes this screen.
        AccountManager.addListener(this);
        etAccount.addTextWatcher(this);
        etPassword.addTextWatcher(this);
        login_weibo.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        findViewById(R.id.tv_forget_pw).setOnClickListener(this);
        findViewById(R.id.tv_use_ac_login).setOnClickListener(this);
        // WeChat uses ActivityUtil.setOnClick rather than the shared onClick. Its result is set to
        // OK as soon as the request is sent, before any login outcome is known.
        ActivityUtil.setOnClick(login_weixin, v1 -> {
            QHStatAgent.onEvent(this, "password_login_third_login_click");
            ActionLogger.logAction("password_login_third_login_click");
            if (NetworkUtil.isConnected()) {
                WeChatAuthManager.INSTANCE.loginWithWeChat();
                setResult(Activity.RESULT_OK);
            } else {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        WeiboAuthManager.INSTANCE.release();
        AccountManager.removeListener(this);
        // Runs on every destroy, whether or not a login happened.
        LoginListenerRegistry.notifyLoginChanged();
        super.onDestroy();
    }

    private void hideKeyBoard() {
        // getCurrentFocus returns null when no view has focus, which makes this line throw. The
        // catch logs that and any other failure, and doLogin carries on.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doLogin() {
        QHStatAgent.onEvent(this, "password_login_login_click");
        ActionLogger.logAction("password_login_login_click");
        String mobile = etAccount.getText().toString();
        String password = etPassword.getPassword();
        hideKeyBoard();
        // A dialog that cannot be cancelled blocks input until onCompleted or onError dismisses
        // it.
        final ProgressDialog dialog = new ProgressDialog(PhoneLoginPasswordActivity.this);
        dialog.setIndeterminate(true);
        dialog.setMessage("登录中...");
        dialog.setCancelable(false);
        dialog.show();
        // The five trailing arguments are passed as empty strings. The request runs on the io
        // scheduler, and its callbacks run on the main thread, where the dialog and toasts are
        // touched.
        AccountManager.loginWithMobile(mobile, password, "", "", "", "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Result<User>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(R.string.net_error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        // A null result shows the network-error toast and returns early. The
                        // dialog still closes when onCompleted follows.
                        if (result == null) {
                            ToastUtil.show(R.string.net_error);
                            return;
                        }
                        QHStatAgent.onEvent(PhoneLoginPasswordActivity.this,
                                "password_login_done");
                        ActionLogger.logAction("password_login_done");
                        // Only errno 0 acts here, by setting RESULT_OK and finishing. Any other
                        // value leaves the screen open with the fields as typed.
                        switch (result.errno) {
                            case 0:
                                setResult(Activity.RESULT_OK);
                                finish();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Weibo manager sees every activity result first, whatever its request code.
        WeiboAuthManager.INSTANCE.handleActivityResult(requestCode, resultCode, data);
        // QQ login results are handed to the Tencent SDK
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.authListener);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // When a screen started with request code 99 returns RESULT_OK, that result is passed
            // on to this activity's caller and this screen finishes.
            if (resultCode == RESULT_OK && requestCode == 99) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        verifyEditText();
    }

    /**
     * Example: an account of "abc" with an empty password makes the check true, so the button
     * stays disabled. Once both fields hold text, the button is enabled.
     */
    private void verifyEditText() {
        String mobile = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(mobile) | TextUtils.isEmpty(password)) {
            initSnackBtnStatus(false);
        } else {
            initSnackBtnStatus(true);
        }
    }

    /**
     * Starts the screen without a result channel, so the caller never sees RESULT_OK.
     */
    public static void startActivity(Context context) {
        final Intent intent = new Intent(context, PhoneLoginPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK under the given requestCode after a password login with errno 0, a
     * success reported to the listener, or a forwarded request-code-99 result.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(
                new Intent(activity, PhoneLoginPasswordActivity.class), requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every exit: the close button, doLogin success, forceExit, the
        // verification-login link and the request-code-99 result.
        FlashLoginHelper.getInstance().quitAuthPage();
    }

    private void postExit() {
        final Handler handler = new Handler();
        // The Handler is bound to the thread that calls postExit, so forceExit runs there after
        // 100 ms.
        handler.postDelayed(this::forceExit, SLEEP_TIME);
    }

    final void forceExit() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_weibo) {
            QHStatAgent.onEvent(this, "password_login_third_login_click");
            ActionLogger.logAction("password_login_third_login_click");
            if (NetworkUtil.isConnected()) {
                WeiboAuthManager.INSTANCE.loginWithWeibo(this);
            } else {
                ToastUtil.show(R.string.net_error);
            }
        } else if (v.getId() == R.id.login_qq) {
            QHStatAgent.onEvent(this, "password_login_third_login_click");
            ActionLogger.logAction("password_login_third_login_click");
            if (NetworkUtil.isConnected()) {
                QqLoginHelper.loginQq(this);
            } else {
                ToastUtil.show(R.string.net_error);
            }
        } else if (v.getId() == R.id.tv_forget_pw) {
            // The forgot-password screen is started with request code 274. Its result comes back
            // to onActivityResult, where only request code 99 finishes this screen.
            PhoneRegisterActivity.start(this, 274, null);
        } else if (v.getId() == R.id.tv_use_ac_login) {
            QHStatAgent.onEvent(this, "password_login_verfication_click");
            ActionLogger.logAction("password_login_verfication_click");
            // Finishes without setting a result, returning to whatever screen started this one.
            finish();
        }
    }

    @Override
    public void onLoginSuccess(int type) {
        // A non-zero type is logged as a third-party completion, and type 0 skips that event. Both
        // still set RESULT_OK and schedule the delayed exit.
        if (type != 0) {
            QHStatAgent.onEvent(this, "password_login_third_done");
            ActionLogger.logAction("password_login_third_done");
        }
        setResult(RESULT_OK);
        postExit();
    }

    /**
     * This and the remaining listener callbacks are empty, so failures, cancellations, binding,
     * sharing and logout events have no effect on this screen.
     */
    @Override
    public void onLoginFailed(int type) {

    }

    @Override
    public void onBindSuccess(int type, ModelBase<User> modelBase) {

    }

    @Override
    public void onBindFailed(int type) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int from) {

    }

    @Override
    public void onShareFailed(int from) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int type) {

    }

    @Override
    public void onUnregisterAccount() {

    }

}
