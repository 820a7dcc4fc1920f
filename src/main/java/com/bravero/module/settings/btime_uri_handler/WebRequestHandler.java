/*
 * Serves web-page bridge requests about login and settings: each router-exported static method
 * takes a Context and a Bundle, and methods that answer with a script build it with JsCallback
 * from the Bundle's "callback" name and a Gson-serialised UserModel. login and gotoPhoneRegister
 * share two static fields, the pending callback name and a subject; they set both, open a page and
 * return the subject's observable. The static block registers stateListener once at class load,
 * and its onLoginResumed emits the script, completes the subject and clears both fields. A new
 * call made while one is pending replaces the earlier pending state.
 */
package com.bravero.module.settings.btime_uri_handler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.jsbridge.JsCallback;
import com.bravero.module.settings.model.UserModel;
import com.bravero.router.UrlOpener;

import common.service_interface.ILoginActivityService;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

@RouterExport
public class WebRequestHandler {

    /**
     * Callback name waiting for a login or verification result; null once a result has been sent.
     */
    private static String loginCallback;
    private static rx.subjects.Subject<String, String> loginResumeSubject;
    private static ILoginActivityService.LoginStateListener stateListener = new ILoginActivityService.LoginStateListener() {
        @Override
        public void onLoginResumed() {
            // Acts only while a request is pending with a non-empty callback name, so a resume
            // after the state was cleared does nothing.
            if (loginResumeSubject != null && !TextUtils.isEmpty(loginCallback)) {
                // The payload comes from getUserModel, so a resume while still logged out answers
                // with errno 1 and null data instead of the user.
                loginResumeSubject.onNext(JsCallback.create(loginCallback, new Gson().toJson(getUserModel())).toScript());
                loginResumeSubject.onCompleted();
                loginResumeSubject = null;
                loginCallback = null;
            }
        }
    };

    static {
        // stateListener is private and registered only here, so without this service pending
        // observables get no result.
        ILoginActivityService service = UrlOpener.getService("settings", "login", ILoginActivityService.class);
        if (service != null) {
            service.register(stateListener);
        }
    }


    /**
     * 跳转到客户端登录页面
     */
    @RouterPath(path = "/login/login")
    public static Observable<String> login(Context context, Bundle arg) {
        Observable<String> result;
        // With no callback name there is nothing to call back, so the result is a single null.
        if (arg == null || TextUtils.isEmpty(arg.getString("callback"))) {
            result = Observable.just((String) null);
        } else if (!UserSession.isLoggedOut()) {
            UserModel userModel = new UserModel();
            userModel.setData(UserSession.getCurrentUser());
            userModel.setErrno(0);
            userModel.setErrmsg("success");
            result = Observable.just(JsCallback.create(arg.getString("callback"), new Gson().toJson(userModel)).toScript());
        } else {
            loginCallback = arg.getString("callback");
            // SerializedSubject lets onNext and onCompleted arrive from any thread;
            // onBackpressureBuffer keeps the emitted script until the subscriber requests it.
            loginResumeSubject = new SerializedSubject<>(PublishSubject.create());
            UrlOpener.open(context, "settings", "login", null);
            result = loginResumeSubject.asObservable().onBackpressureBuffer();
        }
        return result;
    }

    /**
     * 查询是否是登录状态
     */
    @RouterPath(path = "/login/isLogin")
    public static String isLogin(Context context, Bundle arg) {
        arg.getString("callback");
        // arg must be non-null; the reply reports the current state, errno 0 with the user or
        // errno 1 when logged out.
        return JsCallback.create(arg.getString("callback"), new Gson().toJson(getUserModel())).toScript();
    }

    /**
     * Builds the reply body: logged in gives the current user, errno 0 and "success"; logged out
     * gives null data, errno 1 and "user canceled".
     */
    private static UserModel getUserModel() {
        UserModel userModel = new UserModel();
        if (!UserSession.isLoggedOut()) {
            userModel.setData(UserSession.getCurrentUser());
            userModel.setErrno(0);
            userModel.setErrmsg("success");
        } else {
            userModel.setData(null);
            userModel.setErrno(1);
            userModel.setErrmsg("user canceled");
        }
        return userModel;
    }

    /**
     * 打开设置页面
     */
    @RouterPath(path = "/goto/setting_page")
    public static void gotoSettingPage(Context context, Bundle arg) {
        // Both arguments must be non-null, although arg itself is not forwarded to the page.
        if (context != null && arg != null) {
            UrlOpener.open(context, "settings", "setting", null);
        }
    }


    /**
     * 打开登录页面: btime://v1/goto/login, whose query (tips, thirdlogin) the login page reads.
     */
    @RouterPath(path = "/goto/login")
    public static void gotoLogin(Context context, Bundle arg) {
        if (context != null) {
            // arg is handed through unchanged as the login page's parameters.
            UrlOpener.open(context, "settings", "login", arg);
        }
    }

    /**
     * Request code passed to openForResult when opening the phone verification page.
     */
    private static final int GOTO_VERYF_RESULT = 99;

    /**
     * 打开手机认证页面
     */
    @RouterPath(path = "/goto/phone_verification")
    public static Observable<String> gotoPhoneRegister(Context context, Bundle arg) {
        Observable<String> result;
        if (arg == null) result = Observable.just((String) null);
        else {
            // Shares loginCallback and loginResumeSubject with login, so this result also arrives
            // through onLoginResumed; context must be an Activity for the cast below.
            loginCallback = arg.getString("callback");
            loginResumeSubject = new SerializedSubject<>(PublishSubject.create());
            UrlOpener.openForResult((Activity) context, GOTO_VERYF_RESULT, "settings", "PhoneRegister", arg);
            result = loginResumeSubject.asObservable().onBackpressureBuffer();
        }

        return result;
    }
}
