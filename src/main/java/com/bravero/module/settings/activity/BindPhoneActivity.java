/*
 * Screen that binds a phone number to the current account or, when started with an existing
 * mobile, changes it. onPreInflation decides the mode and reads any stored invite code, then
 * initView sets up the fields for that mode. Text watchers enable the send-code button once a
 * phone is typed, and enable the submit button once both phone and code are filled in. getMsgCode
 * requests an SMS code and starts the countdown on success. doBind sends the bind request, and
 * onBindResult updates the user session and the stored channel, posts events and finishes,
 * returning a result code to the caller in change mode.
 */
package com.bravero.module.settings.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.view.CountDownButton;
import com.bravero.module.settings.view.LoginInputLayout;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

@ReportName(name = "绑定手机号")
@RouterExport
public class BindPhoneActivity extends BaseActivity {
    private CountDownButton count_down_button; // 获取验证码button

    /**
     * call with activity for result
     */
    public static final int INVOKE_TAG_CHANGE_MOBILE = 277;
    public static final String EXTRA_INVOKE_TAG = "EXTRA_INVOKE_TAG";
    /**
     * Stays 0 for binding; onPreInflation sets it to INVOKE_TAG_CHANGE_MOBILE only when a
     * non-empty mobile extra arrived, which hides the skip and invite views and makes a successful
     * bind return RESULT_CHANGE_MOBILE_CODE.
     */
    private int invokeTag;

    private static final String EXTRA_INVOKE_MOBILE = "EXTRA_INVOKE_MOBILE";
    private String invokeMobile;

    /**
     * Request code used by startActivityForResult, so callers match it in their own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 0x70;
    /**
     * Result code set after a successful mobile change; onActivityResult also compares incoming
     * request codes against it.
     */
    public static final int RESULT_CHANGE_MOBILE_CODE = 0x6f;

    /**
     * Invite code read from AppConfigStore; when non-empty it is prefilled and locked in bind
     * mode, and it is cleared in the store after a successful bind.
     */
    private String inviteCode;
    private boolean showskip;

    /**
     * Passes both the tag and the mobile, but the mode is later derived from the mobile alone: a
     * null or empty mobile means bind mode.
     */
    public static void startActivityForResult(Activity activity, int invokeTag, String mobile) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(EXTRA_INVOKE_TAG, invokeTag);
        intent.putExtra(EXTRA_INVOKE_MOBILE, mobile);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case RESULT_CHANGE_MOBILE_CODE:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        invokeMobile = getIntent().getStringExtra(EXTRA_INVOKE_MOBILE);
        if (!TextUtils.isEmpty(invokeMobile)) {
            invokeTag = INVOKE_TAG_CHANGE_MOBILE;
        }
        inviteCode = AppConfigStore.getInviteCode();
    }

    @Override
    protected void setContentView() {
        setContentView(com.bravero.module.settings.R.layout.activity_bind_phone);
        initView();
        // The fields start empty, so the submit button starts gray, with no click listener and no
        // Done action.
        initSnackBtnStatus(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the running countdown so its timer does not keep ticking after the screen is gone.
        count_down_button.stopCountDown();
    }

    private LoginInputLayout etAccount, etVerifyCode, etInviteCode;
    private TextView tv_login_btn;

    private TextView tvTitle;

    private void initView() {
        etAccount = findViewById(com.bravero.module.settings.R.id.et_account);
        tvTitle = findViewById(com.bravero.module.settings.R.id.tv_title);
        etInviteCode = findViewById(com.bravero.module.settings.R.id.et_invite_code);
        // In change mode the invite field is hidden and emptied, so doBind sends an empty invite
        // code.
        if (invokeTag == INVOKE_TAG_CHANGE_MOBILE) {
            findViewById(com.bravero.module.settings.R.id.tv_pass).setVisibility(View.GONE);
            etInviteCode.setVisibility(View.GONE);
            tvTitle.setText(com.bravero.module.settings.R.string.change_mobile);
            etInviteCode.setInputEditText("");
            etInviteCode.setInputEditTextEnabled(true);
        } else {
            findViewById(com.bravero.module.settings.R.id.tv_pass).setVisibility(View.VISIBLE);
            etInviteCode.setVisibility(View.VISIBLE);
            tvTitle.setText(com.bravero.module.settings.R.string.bind_phone);
            // A stored invite code is shown read-only so the user cannot change it; without one,
            // the field is empty and editable.
            if (!TextUtils.isEmpty(inviteCode)) {
                etInviteCode.setInputEditText(inviteCode);
                etInviteCode.setInputEditTextEnabled(false);
            } else {
                etInviteCode.setInputEditText("");
                etInviteCode.setInputEditTextEnabled(true);
            }
        }
        findViewById(com.bravero.module.settings.R.id.layout_close).setOnClickListener(BindPhoneInitViewClickListener.create(this));
        findViewById(com.bravero.module.settings.R.id.tv_pass).setOnClickListener(BindPhoneViewClickListener.create(this));
        // 验证码框
        etVerifyCode = findViewById(com.bravero.module.settings.R.id.et_verify_code);
        // 登录button
        tv_login_btn = findViewById(com.bravero.module.settings.R.id.tv_login_btn);
        count_down_button = findViewById(com.bravero.module.settings.R.id.btn_countdown);
        // Disabled until checkPhoneEt sees text in the phone field.
        count_down_button.setEnabled(false);

        etAccount.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Phone edits refresh both buttons; code edits below refresh only the submit
                // button.
                checkPhoneEt();
                checkLoginBtn();
            }
        });

        etVerifyCode.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginBtn();
            }
        });
    }

    static void onCloseClick(BindPhoneActivity activity, View v) {
        activity.finish();
    }

    static void onPassClick(BindPhoneActivity activity, View v) {
        activity.finish();
    }


    /**
     * Toggles the click listener, background, text color and the keyboard Done action together, so
     * the button and the Done key can submit only in the same state.
     */
    private void initSnackBtnStatus(boolean enable) {
        tv_login_btn.setOnClickListener(enable ? BindPhoneSnackClickListener.create(this) : null);
        tv_login_btn.setBackgroundResource(enable ? com.bravero.module.settings.R.drawable.shape_login_red_bg : com.bravero.module.settings.R.drawable.shape_login_gray_bg);
        tv_login_btn.setTextColor(enable ? getResources().getColor(com.bravero.module.settings.R.color.color9) : getResources().getColor(com.bravero.module.settings.R.color.color4));
        TextView.OnEditorActionListener listener = BindPhoneEditorActionListener.create(this);
        etVerifyCode.setOnEditorActionListener(!enable ? null : listener);
    }


    static void onSnackClick(BindPhoneActivity activity, View v) {
        activity.doBind();
    }

    /**
     * Returns true for every action, so the field consumes all editor actions; only
     * IME_ACTION_DONE triggers a bind.
     */
    static boolean onEditorAction(BindPhoneActivity activity, TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                activity.doBind();
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Reads all three fields at submit time and sends them with fixed extra arguments. The call
     * runs on the io scheduler and is observed on the main thread. Any error prints its stack
     * trace and shows the network-error toast.
     */
    private void doBind() {
        String mobile = etAccount.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        String inviteCode = etInviteCode.getText().toString();
        ApiClientFactory.getApiOfType(3, SettingsApi.class)
                .bindMobile(mobile, verifyCode, "inviteRealname", "", inviteCode, "")
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(BindPhoneBindMapper.get())
                .subscribe(BindPhoneBindCallback.create(this, mobile), new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(com.bravero.module.settings.R.string.net_error);
                    }
                });
    }

    /**
     * onBindResult reads it.errno without a null check, so a null Result must be filtered out
     * before it gets there.
     */
    static Boolean isResultNotNull(Result it) {
        return it != null;
    }

    static void onBindResult(BindPhoneActivity activity, String mobile, Result it) {
        // Only errno 0 counts as success; any other value shows the server's errmsg and keeps the
        // screen open.
        if (it.errno == 0) {
            // With user data returned, the new invite is broadcast and stored on the current user
            // along with the mobile, the stored WeMediaChannel gets the new mobile and is saved,
            // and a ClearEvent is posted.
            if (it.getData() != null) {
                QEventBus.getEventBus().post(new UserEventMessages.InviteEvent(((User) it.getData()).getInvite()));
                UserSession.getCurrentUser().setInvite(((User) it.getData()).getInvite());
                UserSession.getCurrentUser().setMobile(mobile);
                WeMediaChannel weMediaChannel = WeMediaChannelStore.getInstance().getWeMediaChannel();
                weMediaChannel.setMobile(mobile);
                WeMediaChannelStore.getInstance().saveWeMediaChannel(weMediaChannel);
                QEventBus.getEventBus().post(new UserEventMessages.ClearEvent());
            }
            // In change mode the result code is set before finishing, so the caller's
            // onActivityResult receives RESULT_CHANGE_MOBILE_CODE.
            if (activity.invokeTag == INVOKE_TAG_CHANGE_MOBILE) {
                activity.setResult(RESULT_CHANGE_MOBILE_CODE);
                activity.finish();
            }
            // Clearing the stored invite code stops it from being prefilled and locked the next
            // time this screen opens.
            AppConfigStore.setInviteCode("");
            activity.finish();

        } else {
            ToastUtil.show(it.getErrmsg());
        }
    }


    private void checkPhoneEt() {
        // Any non-empty text enables sending, with no format check, so a single digit "1" enables
        // the button and attaches the click handler.
        if (!TextUtils.isEmpty(etAccount.getText().toString())) {
            count_down_button.setTextColor(getResources().getColor(com.bravero.module.settings.R.color.color1));
            count_down_button.setEnabled(true);
            count_down_button.setOnClickListener(BindPhoneCheckClickListener.create(this));
        } else {
            count_down_button.setTextColor(getResources().getColor(com.bravero.module.settings.R.color.color4));
            count_down_button.setEnabled(false);
            count_down_button.setOnClickListener(null);
        }
    }

    static void onCheckClick(BindPhoneActivity activity, View view) {
        activity.getMsgCode();
    }


    private void checkLoginBtn() {
        // Both the phone and the code must be non-empty; if either is empty, the button stays
        // disabled.
        if (TextUtils.isEmpty(etAccount.getText().toString())
                | TextUtils.isEmpty(etVerifyCode.getText().toString())) {
            initSnackBtnStatus(false);
        } else {
            initSnackBtnStatus(true);
        }
    }


    /**
     * Logs the click to two trackers, then requests a code for the phone text as it is now. The
     * subscription is bound to the lifecycle. A null result or an error shows the network-error
     * toast, and errno 0 starts the countdown with a success toast. Errno 50015 shows a dedicated
     * resource message, and any other errno shows the server's errmsg.
     */
    public void getMsgCode() {
        QHStatAgent.onEvent(this, "verfication_login_send_verfication_click");
        ActionLogger.logAction("verfication_login_send_verfication_click");
        String mobile = etAccount.getText().toString();
        Observable<Result<User>> mObservable = AccountManager.verifyCode("", mobile, "", "", "inviteRealname");
        mObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io()).compose(bindToLifecycle())
                .subscribe(new rx.Subscriber<Result<User>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(com.bravero.module.settings.R.string.net_error);
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        if (result == null) {
                            ToastUtil.show(com.bravero.module.settings.R.string.net_error);
                        } else {
                            if (result.errno == 0) {
                                count_down_button.startCountDown();
                                ToastUtil.show(com.bravero.module.settings.R.string.send_code_success);
                            } else if (result.errno == 50015) {
                                ToastUtil.show(getString(com.bravero.module.settings.R.string.bind_tips_content_phone3));
                            } else {
                                ToastUtil.show(result.getErrmsg());
                            }
                        }
                    }
                });

    }

}
