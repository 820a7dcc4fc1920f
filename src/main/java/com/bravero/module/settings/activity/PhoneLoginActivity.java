/*
 * Phone-number and SMS-code login screen that also starts Weibo, QQ and WeChat login and links to
 * password login. setContentView reads the intent extras and the stored invite code, builds the
 * views and starts with the login button disabled. onPostInflation registers this screen with
 * AccountManager and adds text watchers: a non-empty phone enables the send-code button, and each
 * edit re-runs verifyEditText, which rewires the login button. getMsgCode requests a code and may
 * reveal the invite field, and doLogin submits the form. A login reported through onLoginSuccess,
 * or an OK result from a child screen, sets RESULT_OK and closes the screen through finish.
 */
package com.bravero.module.settings.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.oauth2.weibo.WeiboAuthManager;
import com.bravero.account.oauth2.wxapi.WeChatAuthManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.LoginListenerRegistry;
import com.bravero.module.settings.R;
import com.bravero.module.settings.view.CountDownButton;
import com.bravero.module.settings.view.LoginInputLayout;
import com.qihoo.sdk.report.QHStatAgent;
import com.tencent.tauth.Tencent;

import common.utils.CommonWebViewActivity;
import common.utils.cache.AppConfigStore;
import common.utils.utils.ActivityUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

@ReportName(name = "手机验证码登录")
@RouterExport
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, AccountManager.AccountListener {
    /**
     * Delay in milliseconds that postExit waits before finishing.
     */
    private static final int SLEEP_TIME = 100;
    LoginInputLayout etAccount;
    CountDownButton count_down_button;
    private LoginInputLayout etVerifyCode;
    private LoginInputLayout etInviteCode;
    private TextView tv_login_btn;
    private View contentview;
    private TextView tvNewUserTip;
    private TextView tvAgreementNewUser;
    /**
     * Set when a Weibo, QQ or WeChat login starts; onLoginSuccess reads and clears it so the
     * third-party-done event is logged once per attempt.
     */
    private boolean isCurrentThirdLogin = false;
    /**
     * Filled from the "tips" intent extra; when non-empty, initView shows it in tvNewUserTip.
     */
    private String tips;
    /**
     * Filled from the "thirdlogin" intent extra; the value "0" hides the third-party login block
     * in initView.
     */
    private String thirdlogin;
    private TextView login_weibo;
    private TextView login_weixin;
    private TextView login_qq;
    /**
     * Read from AppConfigStore at creation. It is prefilled and locked for new users in getMsgCode
     * and cleared in the store after a successful login.
     */
    private String inviteCode;

    private RelativeLayout rlThirdLoginTip;
    private LinearLayout llLonginBlock;

    /**
     * The extras must be read before initView, which uses tips and thirdlogin. initSnackBtnStatus
     * must run after initView, because it touches tv_login_btn and etVerifyCode.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_phone_login);
        Intent intent = getIntent();
        if (intent != null) {
            tips = intent.getStringExtra("tips");
            thirdlogin = intent.getStringExtra("thirdlogin");
        }
        inviteCode = AppConfigStore.getInviteCode();
        QHStatAgent.onEvent(this, "verification_login_show");
        ActionLogger.logAction("verification_login_show");
        ActionLogger.logPidEvent("@view", "login");
        initView();
        initSnackBtnStatus(false);
    }

    private void initView() {
        findViewById(R.id.layout_close).setOnClickListener(v -> finish());
        etAccount = (LoginInputLayout) findViewById(R.id.et_account);
        etVerifyCode = (LoginInputLayout) findViewById(R.id.et_verify_code);
        etInviteCode = (LoginInputLayout) findViewById(R.id.et_invite_code);
        tv_login_btn = (TextView) findViewById(R.id.tv_login_btn);
        login_weibo = (TextView) findViewById(R.id.login_weibo);
        login_weixin = (TextView) findViewById(R.id.login_weixin);
        login_qq = (TextView) findViewById(R.id.login_qq);
        contentview = findViewById(R.id.contentview);
        tvNewUserTip = (TextView) findViewById(R.id.tv_new_user_tip);
        llLonginBlock = (LinearLayout) findViewById(R.id.ll_login_block);
        rlThirdLoginTip = (RelativeLayout) findViewById(R.id.rl_third_login_tip);

        tvAgreementNewUser = (TextView) findViewById(R.id.agreement_tv_new_user);
        TextView tvAgreement = (TextView) findViewById(R.id.agreement_tv);
        // Offsets count UTF-16 chars: 6 to 10 covers the four characters inside the first pair of
        // quotes, and 13 to 17 covers the four inside the second, so only the two titles get
        // colored and clickable.
        SpannableStringBuilder style = new SpannableStringBuilder(
                "注册即同意“隐私声明”和“许可协议”");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#cc000000")), 6, 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#cc000000")), 13, 17,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AgreementSpan skips the link-color step of URLSpan's draw state, so the
        // ForegroundColorSpan color on the same range stays visible.
        style.setSpan(new AgreementSpan("https://app.news.example/app_privacy.html"), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AgreementSpan("https://app.news.example/app_agreement.html"), 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(style);
        // Without LinkMovementMethod the TextView does not dispatch taps to the spans, and
        // AgreementSpan.onClick would never run.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The same builder is set on both agreement views. Only one of them is visible, depending
        // on thirdlogin below.
        tvAgreementNewUser.setText(style);
        tvAgreementNewUser.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(tips)) {
            tvNewUserTip.setVisibility(View.VISIBLE);
            tvNewUserTip.setText(tips);
        } else {
            tvNewUserTip.setVisibility(View.GONE);
        }

        // Only the exact value "0" hides the third-party block and the main agreement and shows
        // the new-user agreement instead. A null or any other value, including a launch through
        // startActivity, takes the else branch.
        if (!TextUtils.isEmpty(thirdlogin) && "0".equals(thirdlogin)) {
            llLonginBlock.setVisibility(View.GONE);
            tvAgreement.setVisibility(View.GONE);
            rlThirdLoginTip.setVisibility(View.GONE);
            tvAgreementNewUser.setVisibility(View.VISIBLE);
        } else {
            llLonginBlock.setVisibility(View.VISIBLE);
            tvAgreement.setVisibility(View.VISIBLE);
            rlThirdLoginTip.setVisibility(View.VISIBLE);
            tvAgreementNewUser.setVisibility(View.GONE);
        }

        count_down_button = (CountDownButton) findViewById(R.id.btn_countdown);
        // The button stays disabled until the phone watcher in onPostInflation sees text.
        count_down_button.setEnabled(false);
    }

    /**
     * Switches the login button's click listener, background, text color and the verify-code IME
     * action together. With false the listener is removed, so taps do nothing.
     */
    private void initSnackBtnStatus(boolean status) {
        tv_login_btn.setOnClickListener(status ? v -> doLogin() : null);
        tv_login_btn.setBackgroundResource(
                status ? R.drawable.shape_login_red_bg : R.drawable.shape_login_gray_bg);
        tv_login_btn.setTextColor(
                status ? getResources().getColor(R.color.color9)
                        : getResources().getColor(R.color.color4));
        // Returns true for every action id, so while attached it consumes all IME actions on the
        // code field; only IME_ACTION_DONE starts a login.
        TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    doLogin();
                    break;
            }
            return true;
        };
        etVerifyCode.setOnEditorActionListener(status ? actionListener : null); //输入完验证码后直接登录
    }

    @Override
    public View getFitWindowView() {
        return contentview;
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Paired with removeListener in onDestroy; while registered, account events reach
        // onLoginSuccess and the other callbacks.
        AccountManager.addListener(this);
        etAccount.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked; no length or format rule is applied to the phone
                // number here.
                if (!TextUtils.isEmpty(PhoneLoginActivity.this.etAccount.getText().toString())) {
                    count_down_button.setTextColor(
                            getResources().getColor(R.color.color1));
                    count_down_button.setEnabled(true);
                    count_down_button.setOnClickListener(v -> getMsgCode());
                } else {
                    count_down_button.setTextColor(
                            getResources().getColor(R.color.color4));
                    count_down_button.setEnabled(false);
                    count_down_button.setOnClickListener(null);
                }
                // The login button also depends on the phone field, so it is re-checked on every
                // phone edit as well as on code edits.
                verifyEditText();
            }
        });

        etVerifyCode.addTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyEditText();
            }
        });
        login_weibo.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        findViewById(R.id.tv_use_pw_login).setOnClickListener(this);
        // Unlike the Weibo and QQ paths in onClick, this path sets RESULT_OK as soon as the WeChat
        // login is started.
        ActivityUtil.bindClick(login_weixin, view -> {
            QHStatAgent.onEvent(this, "verfication_login_third_login_click");
            ActionLogger.logAction("verfication_login_third_login_click");
            // Without a network the third-party SDK is not started and only a toast is shown.
            if (LogSwitch.isNetworkAvailable()) {
                WeChatAuthManager.INSTANCE.loginWithWeChat();
                setResult(RESULT_OK);
                isCurrentThirdLogin = true;
            } else {
                ToastUtil.show(R.string.net_error);
            }
        });
    }

    /**
     * Releases the Weibo manager and unregisters the listener, then notifies LoginListenerRegistry
     * of a possible login change.
     */
    @Override
    protected void onDestroy() {
        WeiboAuthManager.INSTANCE.release();
        AccountManager.removeListener(this);
        LoginListenerRegistry.notifyLoginChanged();
        super.onDestroy();
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, because the callbacks
     * touch views; it is composed with bindToLifecycle().
     */
    public void getMsgCode() {
        QHStatAgent.onEvent(PhoneLoginActivity.this, "verfication_login_send_verfication_click");
        ActionLogger.logAction("verfication_login_send_verfication_click");
        String phone = etAccount.getText().toString();
        // Only the phone number and the "login" purpose are filled in; the other arguments are
        // passed as empty strings.
        Observable<Result<User>> listObservable = AccountManager.verifyCode("", phone, "", "", "login");
        listObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new rx.Subscriber<Result<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.show(R.string.net_error);
                    }

                    @Override
                    public void onNext(Result<User> userResult) {
                        // A null result shows a network error, errno 0 starts the countdown, and
                        // any other errno shows the server's own message.
                        if (userResult == null) {
                            ToastUtil.show(R.string.net_error);
                        } else if (userResult.errno == 0) {
                            count_down_button.startCountDown();
                            ToastUtil.show(R.string.send_code_success);
                            User user = userResult.getData();
                            // Only a user whose new_user is "1" sees the invite field. A stored
                            // code is prefilled and locked; otherwise the field is cleared and
                            // left editable.
                            if (user != null && "1".equals(user.getNew_user())) {
                                etInviteCode.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(inviteCode)) {
                                    etInviteCode.setInputEditText(inviteCode);
                                    etInviteCode.setInputEditTextEnabled(false);
                                } else {
                                    etInviteCode.setInputEditText("");
                                    etInviteCode.setInputEditTextEnabled(true);
                                }
                            } else {
                                etInviteCode.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showText(userResult.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Reads the phone, the code and the invite field, then logs in while a modal progress dialog
     * is shown.
     */
    private void doLogin() {
        QHStatAgent.onEvent(PhoneLoginActivity.this, "verfication_login_login_click");
        ActionLogger.logAction("verfication_login_login_click");
        // The last argument is "true" when no stored invite code exists, and "false" otherwise.
        ActionLogger.logLoginByEvent("@click", "login", "messageVerification", String.valueOf(TextUtils.isEmpty(inviteCode)));
        String mobile = etAccount.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        // The invite field's text is read even when the field is GONE, so whatever it holds is
        // sent.
        String invite_code = etInviteCode.getText().toString();
        final ProgressDialog dialog = new ProgressDialog(PhoneLoginActivity.this);
        dialog.setIndeterminate(true);
        dialog.setMessage("登录中...");
        // Not cancelable, so the user can't dismiss it; it is closed only by onCompleted() or the error
        // callback.
        dialog.setCancelable(false);
        dialog.show();
        // The dialog is dismissed in onCompleted or onError.
        AccountManager.loginWithMobile(mobile, "", "", "", verifyCode, invite_code, "")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new rx.Subscriber<Result<User>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.show(R.string.net_error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(Result<User> userResult) {
                        // Only errno 0 acts: it sets RESULT_OK, clears the stored invite code so
                        // it is not prefilled again, and finishes. Other errno values reach no
                        // case, and only the dialog is closed.
                        if (userResult == null) {
                            ToastUtil.show(R.string.net_error);
                        } else {
                            switch (userResult.errno) {
                                case 0:
                                    QHStatAgent.onEvent(PhoneLoginActivity.this, "verfication_login_done");
                                    ActionLogger.logAction("verfication_login_done");
                                    setResult(RESULT_OK);
                                    AppConfigStore.setInviteCode("");
                                    etInviteCode.setInputEditTextEnabled(true);
                                    PhoneLoginActivity.this.finish();
                                    break;
                            }
                        }
                    }
                });
    }


    /**
     * Every result is first passed to the Weibo manager. The two QQ request codes go to Tencent
     * with QqLoginHelper.authListener and return early, so super is skipped for them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeiboAuthManager.INSTANCE.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.authListener);
            return;
        }

        // 1002 is the request code used when onClick opens the password login screen; an OK result
        // there closes this screen without calling setResult here.
        if (requestCode == 1002) {
            //点击密码登录回来
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Only for request code 99 does an OK result close the screen and pass RESULT_OK back
            // to the caller.
            if (resultCode == RESULT_OK && requestCode == 99) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * The non-short-circuit "|" evaluates both fields. The button is enabled only when both are
     * non-empty: a typed phone with an empty code keeps it disabled.
     */
    final void verifyEditText() {
        if (TextUtils.isEmpty(etAccount.getText().toString())
                | TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            initSnackBtnStatus(false);
        } else {
            initSnackBtnStatus(true);
        }
    }

    /**
     * No extras are added, so tips and thirdlogin stay null: the tip is hidden and the third-party
     * block is shown.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result and plays the zoom transition on the calling activity.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.zoom_open_enter, R.anim.zoom_open_exit);
    }

    /**
     * Every exit path, including forceExit and the login callbacks, goes through here, so the
     * countdown is always stopped and FlashLoginHelper's auth page is quit on close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_slide_out);
        FlashLoginHelper.getInstance().quitAuthPage();
        count_down_button.stopCountDown();
    }

    /**
     * Finishes SLEEP_TIME (100 ms) later through a Handler rather than at once.
     */
    private void postExit() {
        new Handler().postDelayed(this::forceExit, SLEEP_TIME);
    }

    final void forceExit() {
        finish();
    }

    /**
     * Handles the Weibo, QQ and password-login views; WeChat is bound separately in
     * onPostInflation.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_weibo) {
            QHStatAgent.onEvent(this, "verfication_login_third_login_click");
            ActionLogger.logAction("verfication_login_third_login_click");
            if (LogSwitch.isNetworkAvailable()) {
                WeiboAuthManager.INSTANCE.loginWithWeibo(this);
                isCurrentThirdLogin = true;
            } else {
                ToastUtil.show(R.string.net_error);
            }
        } else if (id == R.id.login_qq) {
            QHStatAgent.onEvent(this, "verfication_login_third_login_click");
            ActionLogger.logAction("verfication_login_third_login_click");
            if (LogSwitch.isNetworkAvailable()) {
                QqLoginHelper.loginQq(this);
                isCurrentThirdLogin = true;
            } else {
                ToastUtil.show(R.string.net_error);
            }
        } else if (id == R.id.tv_use_pw_login) {
            QHStatAgent.onEvent(this, "verfication_login_password_click");
            ActionLogger.logAction("verfication_login_password_click");
            // Like doLogin, the last argument records whether the stored invite code is empty.
            ActionLogger.logLoginByEvent("@click", "login", "password_verification", String.valueOf(TextUtils.isEmpty(inviteCode)));
            PhoneLoginPasswordActivity.startActivityForResult(this, 1002);
        }
    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * The third-party-done event is logged only for a nonzero type during a third-party attempt
     * started here. Every type sets RESULT_OK and schedules the delayed exit.
     */
    @Override
    public void onLoginSuccess(int type) {
        if (type != 0) {
            if (isCurrentThirdLogin) {
                isCurrentThirdLogin = false;
                QHStatAgent.onEvent(this, "verfication_login_third_done");
                ActionLogger.logAction("verfication_login_third_done");
            }
        }
        setResult(RESULT_OK);
        postExit();
    }

    @Override
    public void onLoginFailed(int type) {
    }

    @Override
    public void onBindSuccess(int type, ModelBase<User> user) {
    }

    @Override
    public void onBindFailed(int type) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareSuccess(int type) {
    }

    @Override
    public void onShareFailed(int type) {
    }

    @Override
    public void uninstalled(int type) {
    }

    @Override
    public void onUnregisterAccount() {
    }

    /**
     * Agreement link that opens its URL in CommonWebViewActivity and draws without an underline.
     */
    @SuppressLint("ParcelCreator")
    static class AgreementSpan extends URLSpan {

        public AgreementSpan(String url) {
            super(url);
        }

        @Override
        public CharacterStyle getUnderlying() {
            return super.getUnderlying();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the link color and underline of URLSpan are never applied.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            CommonWebViewActivity.openWithTitle(widget.getContext(), getURL(), false, false);
            // Clears the tap highlight that LinkMovementMethod would otherwise paint behind the
            // tapped title.
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(widget.getResources().getColor(R.color.transparent));

            }
        }
    }
}
