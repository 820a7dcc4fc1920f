/*
 * Drives the login screen: the login button is enabled only while both the phone and password
 * fields hold text, and a phone login shows a blocking progress dialog until the request ends. The
 * Weibo, QQ, 360 and Weixin buttons each check the network before starting a third-party login.
 * initLayout binds the views before initViews wires listeners, and the activity registers with
 * AccountManager there and unregisters in onDestroy. Successful logins set RESULT_OK and close the
 * screen, and every close goes through finish so the closing transition plays.
 */
package com.qihoo.lianxian.activity.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QQAuth;
import com.bravero.account.oauth2.qh360.Qh360Auth;
import com.bravero.account.oauth2.weibo.WeiboAuth;
import com.bravero.account.oauth2.wxapi.WeixinAuth;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.base.BaseActivity2;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.view.user.LoginInputLayout;
import com.tencent.tauth.c_2;

import f.i_2;

public class PhoneLoginActivity extends BaseActivity2 implements TextWatcher, View.OnClickListener, AccountManager.AccountListener {
    @Bind(R.id.ic)
    LoginInputLayout telephone_input_layout;
    @Bind(R.id.hn)
    LoginInputLayout password_input_layout;
    @Bind(R.id.id)
    Button login_btn;
    @Bind(R.id.ib)
    View contentview;
    @Bind(R.id.el)
    Toolbar mToolBar;
    @Bind(R.id.ii)
    TextView login_weibo;
    @Bind(R.id.ig)
    TextView login_weixin;
    @Bind(R.id.ih)
    TextView login_qq;
    @Bind(R.id.ij)
    TextView login360;

    /**
     * The layout must be set before ButterKnife.bind, because binding looks the ids up in the
     * inflated content.
     */
    @Override
    protected void initLayout() {
        setContentView(R.layout.ar);
        ButterKnife.bind(this);
    }

    /**
     * Returns the bound root view, which is null before initLayout and after unbind.
     */
    @Override
    public View getContentView() {
        return contentview;
    }

    /**
     * AccountManager.addListener here is paired with removeListener in onDestroy.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setTranslucentStatus(true);
        setStatusBarColor(getResources().getColor(R.color.ce));
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(this::onBackClick);
        AccountManager.addListener(this);
        telephone_input_layout.addTextChangedListener(this);
        password_input_layout.addTextChangedListener(this);
        login_weibo.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        login360.setOnClickListener(this);
        // Weixin is wired through ActivityUtils.setOnClick rather than this class's onClick, so
        // its id has no case in that switch.
        ActivityUtils.setOnClick(login_weixin, this::onLoginDone);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sets RESULT_OK and schedules the close 100 ms later right after starting the Weixin login,
     * without waiting for its outcome; with no network it only shows the toast.
     */
    private void onLoginDone(Object param) {
        if (NetworkUtils.isNetworkAvailable()) {
            WeixinAuth.INSTANCE.login();
            setResult(RESULT_OK);
            finishDelayed();
        } else {
            ToastUtils.show(R.string.eq);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Weibo helper and clears the views before removing the listener;
        // super.onDestroy runs last.
        WeiboAuth.INSTANCE.release();
        ButterKnife.unbind(this);
        AccountManager.removeListener(this);
        super.onDestroy();
    }

    /**
     * The dialog is not cancelable, so the user cannot dismiss it while the request runs; it is
     * closed only from onCompleted or onError below.
     */
    public void onLogin(View view) {
        String phone = telephone_input_layout.getText().toString();
        String password = password_input_layout.getPassword();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("登录中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AccountManager.login(phone, password, "", "")
                .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
                .a(bindToLifecycle())
                .b(new i_2() {
                    @Override
                    public void onNext(Object obj) {
                        // Each emitted item is cast to Result and checked in handleResult.
                        handleResult((Result) obj);
                    }

                    @Override
                    public void onCompleted() {
                        // Both the completion and the error callback dismiss the dialog, so it
                        // closes whichever way the request ends.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(R.string.eq);
                        progressDialog.dismiss();
                    }

                    // Only errno 0 counts as success: it sets RESULT_OK and finishes at once. Any
                    // other errno leaves the screen open with no toast, while a null result shows
                    // the same toast as a network failure.
                    public void handleResult(Result<User> result) {
                        if (result == null) {
                            ToastUtils.show(R.string.eq);
                            return;
                        }
                        switch (result.errno) {
                            case 0:
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Opens PhoneRegisterActivity with request code 272; when it returns RESULT_OK,
     * onActivityResult finishes this screen without setting a result.
     */
    public void onRegister(View view) {
        PhoneRegisterActivity.launch(PhoneLoginActivity.this, 272);
    }

    /**
     * Weibo sees every result first. Codes 11101 and 10102 are passed to c_2.a with
     * QQAuth.uiListener and skip the rest. For any other code with RESULT_OK, 99 passes RESULT_OK
     * on before finishing, while 272 or 274 just finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WeiboAuth.INSTANCE.onActivityResult(requestCode, resultCode, data);
        // QQ login results are handed to the Tencent SDK
        if (requestCode == 11101 || requestCode == 10102) {
            c_2.a(requestCode, resultCode, data, QQAuth.uiListener);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 99) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Same target screen as onRegister, told apart only by request code 274.
     */
    public void onForget(View view) {
        PhoneRegisterActivity.launch(PhoneLoginActivity.this, 274);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field, so the button state tracks both fields.
        updateLoginButton();
    }

    /**
     * Enabled only when both fields are non-empty: a phone of "138" with an empty password
     * disables the button, and filling the password then enables it.
     */
    private void updateLoginButton() {
        String phone = telephone_input_layout.getText().toString();
        String password = password_input_layout.getText().toString();
        if (TextUtils.isEmpty(phone) | TextUtils.isEmpty(password)) {
            login_btn.setEnabled(false);
        } else {
            login_btn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the Weibo, QQ and 360 ids; only Weibo sets RESULT_OK right after starting, while
        // QQ and 360 leave the result unset here.
        switch (v.getId()) {
            case R.id.ii:
                if (NetworkUtils.isNetworkAvailable()) {
                    WeiboAuth.INSTANCE.login(this);
                    setResult(RESULT_OK);
                } else {
                    ToastUtils.show(R.string.eq);
                }
                break;
            case R.id.ih:
                if (NetworkUtils.isNetworkAvailable()) {
                    QQAuth.login(this);
                } else {
                    ToastUtils.show(R.string.eq);
                }
                break;
            case R.id.ij:
                if (NetworkUtils.isNetworkAvailable()) {
                    Qh360Auth.login(this);
                } else {
                    ToastUtils.show(R.string.eq);
                }
                break;
        }
    }

    @Override
    public void onLoginStart() {

    }

    /**
     * AccountManager callback: marks success and closes after the short delay in finishDelayed.
     */
    @Override
    public void onLoginSuccess() {
        setResult(RESULT_OK);
        finishDelayed();
    }

    /**
     * Failure and cancel do nothing, so the screen stays open for another attempt.
     */
    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * Takes any Context, but the opening transition is applied only when it is an Activity, since
     * only an Activity can override it.
     */
    public static void launch(Context activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
        if (activity instanceof Activity) {
            ((Activity) activity).overridePendingTransition(R.anim.ak, R.anim.al);
        }
    }

    /**
     * Same as launch, but the caller receives this screen's result under requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhoneLoginActivity.class),requestCode);
        activity.overridePendingTransition(R.anim.ak, R.anim.al);
    }

    /**
     * Every close path, including closeActivity, passes through here, so the closing animation
     * always follows super.finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ai, R.anim.aj);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one; closeActivity then runs 100 ms later.
     */
    private void finishDelayed() {
        new Handler().postDelayed(this::closeActivity, 100L);
    }

    /**
     * Target of the delayed post in finishDelayed.
     */
    final void closeActivity() {
        finish();
    }

}
