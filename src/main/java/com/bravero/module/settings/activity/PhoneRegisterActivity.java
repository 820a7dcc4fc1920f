package com.bravero.module.settings.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.bravero.module.settings.view.LoginImgAuthCodeLayout;
import com.bravero.module.settings.view.PhoneNumInputLayout;

import common.utils.utils.annotation.ReportName;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

/**
 * First step of registering, changing or finding a password and of verifying (binding) a phone:
 * the phone number and the image captcha. "Next" asks the server to send the SMS code for the
 * flow's action and opens MsgAuthCodeActivity with the same invoke tag, where the code (and the
 * password) are entered. The tags are MsgAuthCodeActivity's: 272 register, 273 change password,
 * 274 find password, 275 bind phone, 276 bind phone with an encrypted uid. Opened without a tag
 * (the phone verification route, the one-key bind fallback) it verifies the phone (275).
 */
@ReportName(name = "手机号验证")
@RouterExport
public class PhoneRegisterActivity extends BaseActivity implements TextWatcher {

    private static final int REQUEST_CODE_AUTH_CODE = 99;

    private PhoneNumInputLayout phoneInputLayout;
    private LoginImgAuthCodeLayout imgAuthCodeLayout;
    private TextView nextButton;

    private int invokeTag;
    private String mobile;
    private String callback;
    private String action;

    /**
     * @param mobile the bound number, for flows on the current account (change password)
     */
    public static void start(Context context, int invokeTag, String mobile) {
        Intent intent = new Intent(context, PhoneRegisterActivity.class);
        intent.putExtra("EXTRA_INVOKE_TAG", invokeTag);
        intent.putExtra("EXTRA_MOBILE", mobile);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_AUTH_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
        Intent intent = getIntent();
        // a btime link's query (/goto/phone_verification?EXTRA_INVOKE_TAG=272) hands the tag on as text
        Object tag = intent.getExtras() != null ? intent.getExtras().get("EXTRA_INVOKE_TAG") : null;
        invokeTag = tag instanceof String ? NumberUtils.parseInt((String) tag) : intent.getIntExtra("EXTRA_INVOKE_TAG", 275);
        mobile = intent.getStringExtra("EXTRA_MOBILE");
        callback = intent.getStringExtra("callback");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_phone_register);

        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        phoneInputLayout = (PhoneNumInputLayout) findViewById(R.id.phone_input_layout);
        imgAuthCodeLayout = (LoginImgAuthCodeLayout) findViewById(R.id.img_auth_code_layout);
        nextButton = (TextView) findViewById(R.id.tv_next_btn);
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        TextView tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        switch (invokeTag) {
            case 272:
                tvTitleName.setText(R.string.register_title);
                action = "reg";
                break;
            case 273:
                tvTitleName.setText(R.string.settings_item_change_password);
                action = "passwd_change";
                break;
            case 274:
                tvTitleName.setText(R.string.find_password_title);
                action = "findpwd";
                break;
            case 276:
                tvTitleName.setText(R.string.bind_phone);
                action = "mobileCancel";
                break;
            default:
                invokeTag = 275;
                tvTitleName.setText(R.string.bind_phone);
                action = "bindMobile";
                break;
        }
        // Flows on the current account keep its number.
        if (!TextUtils.isEmpty(mobile)) {
            phoneInputLayout.setInputEditText(mobile);
            phoneInputLayout.setInputEditTextEnabled(false);
        }
        nextButton.setOnClickListener(v -> requestCode());
        phoneInputLayout.addTextWatcher(this);
        imgAuthCodeLayout.addTextWatcher(this);
        imgAuthCodeLayout.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && nextButton.isEnabled()) {
                requestCode();
            }
            return true;
        });
        updateNextState();
    }

    private void setNextEnabled(boolean enable) {
        nextButton.setBackgroundResource(enable ? R.drawable.shape_login_red_bg : R.drawable.shape_login_gray_bg);
        nextButton.setTextColor(enable ?
                getResources().getColor(R.color.color9) : getResources().getColor(R.color.color4));
        nextButton.setEnabled(enable);
    }

    private void updateNextState() {
        setNextEnabled(!TextUtils.isEmpty(phoneInputLayout.getText().toString())
                && !TextUtils.isEmpty(imgAuthCodeLayout.getText().toString()));
    }

    /**
     * Sends the SMS code for the flow; on errno 0 the code screen opens, otherwise the server's
     * message shows and a new captcha is loaded.
     */
    final void requestCode() {
        final String phone = phoneInputLayout.getText().toString();
        final String imgCode = imgAuthCodeLayout.getText().toString();
        final String requestTime = String.valueOf(System.currentTimeMillis() / 1000);
        final User user = UserSession.getCurrentUser();
        Observable<Result<User>> mObservable = AccountManager.verifyCode(requestTime, phone, imgCode, "", action);
        mObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    if (result == null) {
                        ToastUtil.show(R.string.net_error);
                    } else if (result.errno == 0) {
                        ToastUtil.show(R.string.send_code_success);
                        MsgAuthCodeActivity.start(this, invokeTag, phone, requestTime, imgCode, "",
                                user == null ? "" : user.getReal_uid(), callback);
                    } else {
                        ToastUtil.show(result.getErrmsg());
                        imgAuthCodeLayout.loadImgCode();
                    }
                }, throwable -> ToastUtil.show(R.string.net_error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow ends on the code screen: its success closes this step too.
        if (requestCode == REQUEST_CODE_AUTH_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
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
        updateNextState();
    }
}
