/*
 * Static entry point for account work: it holds the server settings and the listener list, and
 * wraps the user API calls. Each notify method emits the listener list once, expands it through a
 * mapper into one item per listener, moves to the main thread and calls one listener method
 * through an action object, with a shared handler that prints errors. Login, register and password
 * calls attach a result handler that updates the current user and fires a notification. Logout and
 * unbind clear the session whatever the server answers, and report a successful Result through a
 * subject.
 */
package com.bravero.account;

import android.text.TextUtils;

import com.bravero.account.user.ImgCodeData;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserApiClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
    /**
     * Server base address; configure replaces it together with host.
     */
    public static String baseUrl = "https://api.account.example/";
    public static String pushId = "";
    public static String host = "";
    /**
     * Read from app configuration once, when the class first loads.
     */
    public static String appSecret = com.bravero.account.config.AppConfig.getString("BTIME_APP_SECRET");

    /**
     * Callbacks for account events; the int is the accountType given to the matching notify
     * method, and the login, register and password result handlers always pass 0.
     */
    public static interface AccountListener {
        void onLoginSuccess(int platform);

        void onLoginFailed(int platform);

        void onBindSuccess(int platform, ModelBase<User> result);

        void onBindFailed(int platform);

        void onShareSuccess(int platform);

        void onShareFailed(int platform);

        void uninstalled(int platform);

        void onLogout();

        void onUnregisterAccount();

        void onLoginCancel();

        void onShareCancel();
    }

    public static void configure(String url, String host) {
        baseUrl = url;
        AccountManager.host = host;
    }

    /**
     * Same as configure, plus the push id; a null or empty id is stored as an empty string, so
     * this call never stores null.
     */
    public static void configureWithPush(String url, String host, String pushId) {
        configure(url, host);
        AccountManager.pushId = TextUtils.isEmpty(pushId) ? "" : pushId;
    }

    /**
     * Registered listeners in registration order; each notify call reaches them in that order.
     */
    private static List<AccountListener> listeners = new ArrayList<AccountListener>();

    /**
     * A listener already in the list (by equals) is ignored, so adding it twice still gives one
     * callback per event.
     */
    public static void addListener(AccountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    public static void removeListener(AccountListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * The list itself is the one item; the mapper expands it into one item per listener, and the
     * action calls onLoginSuccess on each on the main thread. If a listener throws, the error
     * handler prints the exception and the stream ends, so listeners after it get no call for this
     * event. An empty list gives no callbacks.
     */
    public static void notifyLoginSuccess(int accountType) {
        Observable.just(listeners).flatMap(LoginSuccessMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginSuccessAction.of(accountType), LoginSuccessErrorHandler.getInstance());
    }

    public static void notifyLoginFailed(int accountType) {
        Observable.just(listeners).flatMap(LoginFailedMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginFailedAction.of(accountType), LoginFailedErrorHandler.getInstance());
    }

    /**
     * Same pattern; a new action carries both the platform and the result object to every
     * listener.
     */
    public static void notifyBindSuccess(int accountType, ModelBase<User> modelBase) {
        Observable.just(listeners).flatMap(BindSuccessMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindSuccessAction.of(accountType, modelBase),BindSuccessErrorHandler.getInstance());
    }

    public static void notifyBindFailed(int accountType) {
        Observable.just(listeners).flatMap(BindFailedMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindFailedAction.of(accountType), BindFailedErrorHandler.getInstance());
    }

    public static void notifyShareSuccess(int accountType) {
        Observable.just(listeners).flatMap(ShareSuccessMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareSuccessAction.of(accountType),ShareSuccessErrorHandler.getInstance());
    }

    public static void notifyShareFailed(int accountType) {
        Observable.just(listeners).flatMap(ShareFailedMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareFailedAction.of(accountType), ShareFailedErrorHandler.getInstance());
    }

    public static void notifyUninstalled(int accountType) {
        Observable.just(listeners).flatMap(UninstalledMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UninstalledAction.of(accountType), UninstalledErrorHandler.getInstance());
    }

    /**
     * Same pattern, with a shared action because no argument travels with this event.
     */
    public static void notifyLogout() {
        Observable.just(listeners).flatMap(LogoutMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogoutAction.getInstance(), LogoutErrorHandler.getInstance());
    }

    public static void notifyUnregistered() {
        Observable.just(listeners).flatMap(UnregisterMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UnregisterAction.getInstance(), UnregisterErrorHandler.getInstance());
    }

    public static void notifyLoginCancel() {
        Observable.just(listeners).flatMap(LoginCancelMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginCancelAction.getInstance(), LoginCancelErrorHandler.getInstance());
    }

    public static void notifyShareCancel() {
        Observable.just(listeners).flatMap(ShareCancelMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareCancelAction.getInstance(), ShareCancelErrorHandler.getInstance());
    }

    /**
     * Sends the cancelAccount request on the io scheduler and answers on the main thread. Success
     * and error both clear the current user, notify logout and then unregister listeners, and emit
     * one Result with errno 0 before completing, so the returned observable reports success either
     * way. The subject is a PublishSubject and does not replay, so subscribe at once or the Result
     * is missed.
     */
    public static Observable<Result> logout() {
        Subject<Result, Result> subject = new SerializedSubject<>(PublishSubject.<Result>create());

        UserApiClient.getApi().cancelAccount()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(LogoutSubjectSuccessAction.of(subject), LogoutSubjectErrorAction.of(subject));

        return subject.asObservable();
    }

    /**
     * Like logout, but sends the API logout request and fires only onLogout, not
     * onUnregisterAccount; it also emits a successful Result when the request fails.
     */
    public static Observable<Result> unbind() {
        Subject<Result, Result> subject = new SerializedSubject<>(PublishSubject.<Result>create());

        UserApiClient.getApi().logout()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(UnbindSubjectSuccessAction.of(subject), UnbindSubjectErrorAction.of(subject));

        return subject.asObservable();
    }

    /**
     * For each result, on the main thread, LoginResultHandler either sets the current user and
     * notifies success, or notifies failure and shows the server message. The caller still
     * receives the same Result and has to check errno itself.
     */
    public static Observable<Result<User>> loginWithMobile(String mobile, String password, String imgcode, String vcode, String code, String invitationCode, String flash_token) {

        return UserApiClient.getApi()
                .login(mobile, password, imgcode, vcode, code, invitationCode, flash_token)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LoginResultHandler.getInstance());

    }

    /**
     * Same shape as loginWithMobile; a successful change also signs the returned user in and fires
     * onLoginSuccess.
     */
    public static Observable<Result<User>> changePassword(String mobile, String password, String code) {

        return UserApiClient.getApi()
                .changePassword(mobile, password, code)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ChangePasswordResultHandler.getInstance());

    }

    /**
     * Same shape; a successful reset signs the returned user in and fires onLoginSuccess.
     */
    public static Observable<Result<User>> resetPassword(String mobile, String password, String code) {

        return UserApiClient.getApi()
                .resetPassword(mobile, password, code)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPasswordResultHandler.getInstance());

    }

    /**
     * Same shape; a successful registration signs the new user in and fires onLoginSuccess.
     */
    public static Observable<Result<User>> register(String mobile, String password, String code) {

        return UserApiClient.getApi()
                .register(mobile, password, code)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RegisterResultHandler.getInstance());

    }

    /**
     * Passed straight through, with no thread switch and no handler, so the caller picks threads
     * and reads errno.
     */
    public static Observable<Result<ImgCodeData>> getImgCode(String rand) {
        return UserApiClient.getApi().getImgCode(rand);
    }

    /**
     * Also passed straight through; the session is not changed even though the result carries a
     * User.
     */
    public static Observable<Result<User>> verifyCode(String rtime, String mobile, String imgcode, String vcode, String ac) {
        return UserApiClient.getApi().verifyCode(rtime, mobile, imgcode, vcode, ac);
    }

}
