/*
 * Handles SMS-code and password entry for three flows, chosen by an invoke tag: registration
 * (272), password change (273) and password reset (274). start puts the phone number and the
 * earlier request's time, image code and verify code into the intent. readIntentExtras reads them
 * back, and initViews sets the title, button text, input label and business type for the tag, then
 * starts the countdown. When the countdown layout asks for a new code, resendCode sends those
 * stored values again. onCommit sends the code and password to the AccountManager call for the tag
 * and closes with RESULT_OK when errno is 0.
 */
package com.qihoo.lianxian.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.base_utilities.DialogUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.view.user.AuthCodeCountDownLayout;
import com.qihoo.lianxian.view.user.CountDownButton;
import com.qihoo.lianxian.view.user.LoginInputLayout;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import f.c_2;
import f.i_2;

public class MsgAuthCodeActivity extends BaseSlidingActivity
        implements TextWatcher, AuthCodeCountDownLayout.CodeRequestListener {
    /**
     * Starts with request code 99, so the caller receives this screen's result under that code.
     * time, imageCode and verifyCode are only stored and later passed to resendAuthCode.
     */
    public static void start(Activity context, int invokeTag, String phoneNumber, String time,
                             String imageCode, String verifyCode) {
        Intent intent = new Intent(context, MsgAuthCodeActivity.class);
        intent.putExtra("EXTRA_INVOKE_TAG", invokeTag);
        intent.putExtra("EXTRA_MOBILE", phoneNumber);
        intent.putExtra("EXTRA_RTIME", time);
        intent.putExtra("EXTRA_IMGCODE", imageCode);
        intent.putExtra("EXTRA_VCODE", verifyCode);
        context.startActivityForResult(intent, 99);
    }

    @Bind(R.id.hm)
    AuthCodeCountDownLayout msg_auth_code_layout;
    @Bind(R.id.hn)
    LoginInputLayout password_input_layout;
    @Bind(R.id.ho)
    Button commit_btn;
    @Bind(R.id.hp)
    TextView phone_num_tv;
    @Bind(R.id.el)
    Toolbar mToolBar;

    /**
     * Chooses the flow in both initViews and onCommit.
     */
    private int invokeTag;
    private String requestTime;
    private String phoneNumber;
    private String maskedPhoneNumber;
    private String verifyCode;
    private String imageCode;
    /**
     * Set only in initViews and sent with every resend request. It stays null for a tag other than
     * the three handled.
     */
    private String bizType;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        // If the extra is missing, the tag falls back to 272, the registration branch.
        invokeTag = intent.getIntExtra("EXTRA_INVOKE_TAG", 272);
        // The phone number must be non-null and at least 9 characters long for the masking below.
        // The masked text keeps the original length: an 11-digit number becomes 3 + 6 + 2 = 11
        // characters, e.g. 12345678901 becomes 123******01.
        phoneNumber = intent.getStringExtra("EXTRA_MOBILE");
        // Keep the first three and the trailing digits, hide the middle ones
        maskedPhoneNumber = phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(9);
        requestTime = intent.getStringExtra("EXTRA_RTIME");
        imageCode = intent.getStringExtra("EXTRA_IMGCODE");
        verifyCode = intent.getStringExtra("EXTRA_VCODE");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.al);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // An unhandled tag leaves the title, button text and input label as the layout defines
        // them, and leaves bizType null.
        switch (invokeTag) {
            case 272:
                mToolBar.setTitle(R.string.fn);
                commit_btn.setText(R.string.fl);
                password_input_layout.setInputName(R.string.ez);
                bizType = "reg";
                break;
            case 273:
                mToolBar.setTitle(R.string.ga);
                commit_btn.setText(R.string.bi);
                password_input_layout.setInputName(R.string.f1);
                bizType = "passwd_change";
                break;
            case 274:
                mToolBar.setTitle(R.string.ci);
                commit_btn.setText(R.string.bi);
                password_input_layout.setInputName(R.string.f1);
                bizType = "findpwd";
                break;
        }
        mToolBar.setNavigationOnClickListener(this::onBackClicked);
        // The masked number is formatted into string hf. Because the masked number has the same
        // length as phoneNumber, the span covers phoneNumber.length() characters from offset 5.
        // For 11 digits that is offsets 5 to 16, which matches the masked number only if the
        // template places it at offset 5.
        String placeholder = getString(R.string.hf, maskedPhoneNumber);
        SpannableString content = new SpannableString(placeholder);
        if (!TextUtils.isEmpty(phoneNumber)) {
            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.a7)),
                    5, phoneNumber.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        phone_num_tv.setText(content);
        // Both inputs report edits back to this activity, so afterTextChanged can recheck the
        // commit button after every keystroke in either field.
        msg_auth_code_layout.addCodeTextWatcher(this);
        password_input_layout.addTextWatcher(this);
        // Supplies the text the countdown shows when it finishes.
        CountDownTextSource countDownTextSource = new CountDownTextSource(this);
        msg_auth_code_layout.setOnCountDownListener(countDownTextSource);
        msg_auth_code_layout.setCodeRequestListener(this);
        // The countdown starts as soon as the views are set up, before any resend has been
        // requested.
        msg_auth_code_layout.startCountDown();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Shows a loading dialog, reads the password and the typed code, and picks the AccountManager
     * call that matches invokeTag. The reply comes back through the callbacks below.
     */
    public void onCommit(View view) {
        DialogUtils.showLoading();
        String password = password_input_layout.getPassword();
        String authCode = msg_auth_code_layout.getText().toString();

        c_2<Result<User>> observable = null;
        switch (invokeTag) {
            case 272:
                observable = AccountManager.register(phoneNumber, password, authCode);
                break;
            case 273:
                observable = AccountManager.changePassword(phoneNumber, password, authCode);
                break;
            case 274:
                observable = AccountManager.resetPassword(phoneNumber, password, authCode);
                break;
        }
        observable.a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(MsgAuthCodeActivity.this.<Result<User>>bindLifecycle())
                .b(new i_2<Result<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(R.string.eq);
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        handleResult(result);
                    }

                    // A null result shows the same error toast as a failed request. errno 0
                    // reports RESULT_OK to the caller that used request code 99 and closes the
                    // screen. Any other errno leaves the screen open and shows nothing here.
                    public void handleResult(Result<User> result) {
                        if (result == null) {
                            ToastUtils.show(R.string.eq);
                        } else if (result.errno == 0) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Requests a new code with the stored request time, image code and verify code plus the
     * bizType chosen in initViews. Failures show the error toast. Success redraws the phone hint
     * and restarts the countdown.
     */
    public void resendCode() {
        AccountManager.resendAuthCode(requestTime, phoneNumber, imageCode, verifyCode, bizType)
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(MsgAuthCodeActivity.this.<Result<User>>bindLifecycle())
                .b(new i_2<Result<User>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(R.string.eq);
                    }

                    @Override
                    public void onNext(Result<User> result) {
                        handleResult(result);
                    }

                    public void handleResult(Result<User> result) {
                        if (result == null) {
                            ToastUtils.show(R.string.eq);
                        } else if (result.errno == 0) {
                            // Rebuilds the same highlighted hint as initViews, using the same
                            // offset-5 span.
                            String placeholder = getString(R.string.hf, maskedPhoneNumber);
                            SpannableString content = new SpannableString(placeholder);
                            if (!TextUtils.isEmpty(phoneNumber)) {
                                content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.a7)),
                                        5, phoneNumber.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            phone_num_tv.setText(content);
                            msg_auth_code_layout.startCountDown();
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
        // Any change in either input rechecks whether commit is allowed.
        updateCommitButton();
    }

    private void updateCommitButton() {
        String msgAuthCode = msg_auth_code_layout.getText().toString();
        String password = password_input_layout.getText().toString();
        // The non-short-circuit | evaluates both checks. The button is enabled only when both
        // fields are non-empty. For example, code "1234" with an empty password gives false | true
        // = true, which negates to false, so the button stays disabled.
        boolean isEnabled = !(TextUtils.isEmpty(msgAuthCode) | TextUtils.isEmpty(password));
        commit_btn.setEnabled(isEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCodeRequested() {
        resendCode();
    }

    /**
     * Keeps a Context only to resolve the label shown once the countdown ends. Finishing the
     * countdown triggers no further action here.
     */
    class CountDownTextSource implements CountDownButton.CountDownListener {
        private final Context context;

        public CountDownTextSource(Context context) {
            this.context = context;
        }

        @Override
        public void onCountDownFinished() {

        }

        @Override
        public CharSequence getFinishedText() {
            return context.getString(R.string.al);
        }
    }
}
