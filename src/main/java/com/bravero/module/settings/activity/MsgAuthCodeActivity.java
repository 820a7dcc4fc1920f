/*
 * Drives an SMS verification screen used for registration, password change, password reset, phone
 * binding and the mobileCancel flow, picked by an int tag passed in the launch intent. start packs
 * the extras, onPreInflation reads them into fields, setContentView finds the views, and
 * onPostInflation uses the tag to set labels, the password-field visibility and the server action
 * string, then starts the resend countdown. Text watchers call updateSubmitState, which enables
 * the submit button and keyboard Done handling. submit picks an AccountManager call or verifyCode
 * by the same tag; a zero errno sets RESULT_OK and closes the screen. resendCode requests a new
 * code and restarts the countdown.
 */
package com.bravero.module.settings.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.AliStatistics;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.view.AuthCodeCountDownLayout;
import com.bravero.module.settings.view.CountDownButton;
import com.bravero.module.settings.view.LoginInputLayout;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.web.WebEventMessages;
import common.utils.cache.WeMediaChannelStore;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.CryptoUtil;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

/**
 * Registers itself as the text watcher for both inputs and as the code-request listener of the
 * countdown layout, so typing and resend taps come back to this activity.
 */
public class MsgAuthCodeActivity extends BaseActivity implements TextWatcher, AuthCodeCountDownLayout.CodeRequestListener {

    private AuthCodeCountDownLayout authCodeLayout;
    private LoginInputLayout passwordInputLayout;
    private TextView phoneNumTv;
    private TextView nextButton;

    /**
     * Optional name of an extra JS callback; verifyCode posts the bind result to it as well as to
     * the fixed bind-phone callback.
     */
    String callback;
    /**
     * For an 11-digit number such as 13812345678, this holds the first 3 digits, six asterisks,
     * then the digits from index 9 on: 138******78.
     */
    String maskedMobile;
    /**
     * action is filled in onPostInflation from invokeTag and is sent to the server by resendCode
     * and verifyCode.
     */
    private String mobile,requestTime,imgCode,vCode,uid,action;
    private int invokeTag;

    /**
     * @param uid 修改绑定手机号时传入
     */
    public static void start(Activity activity, int flag, String mobile, String rtime , String imgcode, String vcode , String uid , String Callback) {
        // Launched for a result with request code 99; the caller gets RESULT_OK only after submit
        // receives errno 0.
        Intent intent = new Intent(activity, MsgAuthCodeActivity.class);
        intent.putExtra("EXTRA_INVOKE_TAG", flag);
        intent.putExtra("EXTRA_MOBILE", mobile);
        intent.putExtra("EXTRA_RTIME", rtime);
        intent.putExtra("EXTRA_IMGCODE", imgcode);
        intent.putExtra("EXTRA_VCODE", vcode);
        intent.putExtra("EXTRA_UID", uid);
        intent.putExtra("call_back", Callback);
        activity.startActivityForResult(intent, 99);
    }

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        Intent intent = getIntent();
        // When the tag extra is missing, the activity falls back to 272, the registration mode.
        invokeTag = intent.getIntExtra("EXTRA_INVOKE_TAG", 272);
        mobile = intent.getStringExtra("EXTRA_MOBILE");
        // The mask takes substring(0, 3) and substring(9), so the mobile extra has to be non-null
        // and at least 9 characters long, or this line throws.
        maskedMobile = mobile.substring(0, 3) + "******" + mobile.substring(9);
        requestTime = intent.getStringExtra("EXTRA_RTIME");
        imgCode = intent.getStringExtra("EXTRA_IMGCODE");
        vCode = intent.getStringExtra("EXTRA_VCODE");
        uid = intent.getStringExtra("EXTRA_UID");
        callback = intent.getStringExtra("call_back");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_msg_authcode);

        // The back control finishes without calling setResult, so the caller sees the default
        // canceled result.
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        phoneNumTv = (TextView) findViewById(R.id.phone_num_tv);

        nextButton = (TextView) findViewById(R.id.tv_next_btn);
        authCodeLayout = (AuthCodeCountDownLayout) findViewById(R.id.msg_auth_code_layout);
        passwordInputLayout = (LoginInputLayout) findViewById(R.id.password_input_layout);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        TextView tvTitleName = (TextView) findViewById(R.id.tv_title_name);

        nextButton.setOnClickListener(v -> submit());
        // Submission starts disabled; afterTextChanged turns it on once the inputs pass
        // updateSubmitState.
        setNextEnabled(false);

        // Each tag sets the labels and the action string that later requests send; 275 and 276
        // hide the password input because their submit path sends only the code.
        switch (invokeTag) {
            case 272:
                tvTitleName.setText(R.string.register_title);
                nextButton.setText(R.string.register_btn_txt);
                passwordInputLayout.setInputName(R.string.password);
                action = "reg";
                break;
            case 273:
                tvTitleName.setText(R.string.settings_item_change_password);
                nextButton.setText(R.string.commit_btn_txt);
                passwordInputLayout.setInputName(R.string.password_new);
                action = "passwd_change";
                break;
            case 274:
                tvTitleName.setText(R.string.find_password_title);
                nextButton.setText(R.string.commit_btn_txt);
                passwordInputLayout.setInputName(R.string.password_new);
                action = "findpwd";
                break;
            case 275:
                tvTitleName.setText(R.string.bind_phone);
                nextButton.setText(R.string.commit_btn_txt2);
                passwordInputLayout.setVisibility(View.GONE); // 隐藏设置密码的部分
                action = "bindMobile";
                break;
            case 276:
                tvTitleName.setText(R.string.bind_phone);
                nextButton.setText(R.string.commit_btn_txt2);
                passwordInputLayout.setVisibility(View.GONE); // 隐藏设置密码的部分
                action = "mobileCancel";
                // Only in the 276 mode is a code requested as soon as the screen opens; in the
                // other modes the code is treated as already sent, and only the countdown starts.
                resendCode();
                break;
            default:
                break;
        }

        String tish = getString(R.string.tel_tishi, maskedMobile);
        SpannableString spanStr = new SpannableString(tish);
        if (!TextUtils.isEmpty(mobile)) {
            // Colors mobile.length() characters starting at index 5; the 11-digit masked form has
            // the same length as the raw number.
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color4)), 5, mobile.length() + 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            phoneNumTv.setText(spanStr);
            phoneNumTv.setVisibility(View.VISIBLE);
        }

        authCodeLayout.addTextWatcher(this);
        passwordInputLayout.addTextWatcher(this);
        MsgAuthCodeActivity.CountDownCallback onCountDownSmsListener = new CountDownCallback(this);
        authCodeLayout.setOnCountDownListener(onCountDownSmsListener);
        authCodeLayout.setCodeRequestListener(this);
        // Starts the resend countdown; when it finishes, CountDownCallback hides the phone hint,
        // and the layout shows the send-code label.
        authCodeLayout.startCountDown();
    }

    /**
     * Besides restyling the button, this attaches the Done-key submit handler only while enabled,
     * so the keyboard cannot submit input that updateSubmitState rejected.
     */
    private void setNextEnabled(boolean enable) {
        nextButton.setBackgroundResource(enable ? R.drawable.shape_login_red_bg : R.drawable.shape_login_gray_bg);
        nextButton.setTextColor(enable ?
                getResources().getColor(R.color.color9) : getResources().getColor(R.color.color4));
        nextButton.setEnabled(enable);
        if (enable) {
            TextView.OnEditorActionListener listener = (v, actionId, event) -> {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        submit();
                        break;
                    default:
                        break;
                }
                // Returning true consumes every editor action, including ones other than Done.
                return true;
            };
            passwordInputLayout.setOnEditorActionListener(listener);
        } else {
            passwordInputLayout.setOnEditorActionListener(null);
        }
    }

    final void submit() {
        AliStatistics.record();
        final String password = passwordInputLayout.getPassword();
        final String code = authCodeLayout.getText().toString();
        Observable<Result<User>> mObservable = null;
        // The same tag that set action in onPostInflation chooses the request: AccountManager
        // calls for 272 to 274, and verifyCode for the bind modes, where 276 also sends the uid
        // through CryptoUtil.encryptPassword.
        switch (invokeTag) {
            case 272:
                mObservable = AccountManager.register(mobile, password, code);
                break;
            case 273:
                mObservable = AccountManager.changePassword(mobile, password, code);
                break;
            case 274:
                mObservable = AccountManager.resetPassword(mobile, password, code);
                break;
            case 275:
                mObservable = verifyCode(mobile, code ,action ,"");
                break;
            case 276:
                mObservable = verifyCode(mobile, code, action, CryptoUtil.encryptPassword(uid));
                break;
            default:
                break;
        }

        // Work runs on the io scheduler, and results come back on the main thread; bindToLifecycle
        // ties the subscription to the activity lifecycle so it ends with the screen.
        mObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new rx.Subscriber<Result<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.net_error);
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        // A non-zero errno is not handled here; in the verifyCode modes the
                        // doOnNext step there has already shown the server message.
                        if (result == null) {
                            ToastUtil.show(R.string.net_error);
                        } else if (result.errno == 0) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

    }
    /**
     * The uid parameter shadows the uid field; submit passes an empty string for 275 and the
     * encrypted field value for 276. Null results are filtered out before the side effects run.
     */
    public Observable<Result<User>> verifyCode(final String mobile, String code ,String ac,String uid) {
        return ApiClientFactory.getApiOfType(3, SettingsApi.class)
                .bindMobile(mobile,code,ac,uid,"","")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(result -> result != null)
                .doOnNext(result -> {
                    // On success the cached channel stores the masked number rather than the full
                    // one, then the user is cleared and the JS callbacks get success true before a
                    // RefreshEvent is posted.
                    if (result.errno == 0) {
                        WeMediaChannel weMediaChannel = WeMediaChannelStore.getInstance().getWeMediaChannel();
                        weMediaChannel.setMobile(maskedMobile);
                        WeMediaChannelStore.getInstance().saveWeMediaChannel(weMediaChannel);
                        ToastUtil.show(result.getErrmsg());
                        if ("bindMobile".equals(ac) || "mobileCancel".equals(ac)) {
                            QEventBus.getEventBus().post(new UserEventMessages.ClearEvent());
                            QEventBus.getEventBus().post(new WebEventMessages.JsCallbackEvent(
                                    WebEventMessages.JsCallbackEvent.BIND_PHONE_CALLBACK, "{\"success\":true}"));
                            if (!TextUtils.isEmpty(callback)) {
                                QEventBus.getEventBus().post(
                                        new WebEventMessages.JsCallbackEvent(callback, "{\"success\":true}"));
                            }
                        }
                        QEventBus.getEventBus().post(new UserEventMessages.RefreshEvent());
                    } else {
                        ToastUtil.show(result.getErrmsg());
                        // On failure only the JS callbacks are told, with success false; no cache
                        // is changed and no clear or refresh event is posted.
                        if ("bindMobile".equals(ac) || "mobileCancel".equals(ac)) {
                            QEventBus.getEventBus().post(new WebEventMessages.JsCallbackEvent(
                                    WebEventMessages.JsCallbackEvent.BIND_PHONE_CALLBACK, "{\"success\":false}"));
                            if (!TextUtils.isEmpty(callback)) {
                                QEventBus.getEventBus().post(
                                        new WebEventMessages.JsCallbackEvent(callback, "{\"success\":false}"));
                            }
                        }
                    }
                    // Runs after both the success and the failure branch, so the channel is
                    // re-fetched whatever the errno was.
                    refreshWemediaChannel();
                });
    }

    /**
     * Does nothing unless there is a logged-in user with a non-empty real uid and the router
     * returns the channel service. The fetch result and any error are ignored; only the request
     * itself matters.
     */
    public void refreshWemediaChannel() {
        if (UserSession.getCurrentUser() != null
                && !TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            IWemediaChannelService wemediaChannelService =
                    UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
            if (wemediaChannelService != null) {
                wemediaChannelService
                        .getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true)
                        .subscribe(channel -> { }, throwable -> { });
            }
        }
    }
    public void resendCode() {
        // Sends the request time, image code and vcode from the launch intent together with the
        // current action string.
        Observable<Result<User>> mObservable = AccountManager.verifyCode(requestTime, mobile,imgCode , vCode ,action);
        mObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new rx.Subscriber<Result<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(R.string.net_error);
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        if (result == null) {
                            ToastUtil.show(R.string.net_error);
                        } else if (result.errno == 0) {
                            // Rebuilds the colored hint because onCountDownFinished hid phoneNumTv
                            // when the last countdown ended.
                            String tips = getString(R.string.tel_tishi, maskedMobile);
                            SpannableString spanStr = new SpannableString(tips);
                            if (!TextUtils.isEmpty(mobile)) {
                                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color4)), 5, mobile.length() + 5,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                phoneNumTv.setText(spanStr);
                                phoneNumTv.setVisibility(View.VISIBLE);
                            }
                            // The countdown restarts only after the server accepts the request; on
                            // a non-zero errno the server message is shown and the button stays in
                            // its finished state.
                            authCodeLayout.startCountDown();
                        } else {
                            ToastUtil.show(result.getErrmsg());
                        }
                    }
                });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    /**
     * Bind modes need only a non-empty code. Other modes also need a password of 8 to 16
     * characters: "abc12345" (8) enables the button, while a 7- or 17-character password keeps it
     * disabled.
     */
    private void updateSubmitState() {
        String msg_auth_code = authCodeLayout.getText().toString();
        if (275 == invokeTag ||
                276 == invokeTag) {
            setNextEnabled(!TextUtils.isEmpty(msg_auth_code));
        } else {
            String password = passwordInputLayout.getText().toString();
            if (!TextUtils.isEmpty(msg_auth_code)
                    && !TextUtils.isEmpty(password)
                    && password.length() >= 8
                    && password.length() <= 16) {
                setNextEnabled(true);
            } else {
                setNextEnabled(false);
            }
        }
    }

    @Override
    public void onCodeRequest() {
        resendCode();
    }


    /**
     * Inner class, so it can hide phoneNumTv directly; the Context it holds is used only to load
     * the label the button shows after the countdown.
     */
    class CountDownCallback implements CountDownButton.CountDownListener {
        private final Context context;

        public CountDownCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onCountDownFinished() {
            phoneNumTv.setVisibility(View.GONE);
        }

        @Override
        public CharSequence getFinishedText() {
            return context.getString(R.string.send_auth_code);
        }
    }

}
