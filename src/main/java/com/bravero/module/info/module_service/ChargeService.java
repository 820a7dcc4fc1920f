/*
 * Handles rewards opened from in-app URLs: receiving points, receiving coupons, charging a phone
 * bill, exchanging coupons and logging an invite code. Each is a server request whose result is
 * reported by toast, listener callback or a Boolean Observable. For points and coupons the URL's
 * query parameters are parsed. When login is needed, the parameters are kept in fields, the
 * service registers as an AccountListener and a login page is opened; onLoginSuccess then replays
 * the saved request chosen by flag. The saved fields are shared by both flows, so a second call
 * before login finishes overwrites the first call's values.
 */
package com.bravero.module.info.module_service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bravero.account.AccountManager;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.CallbackList;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.model.ExchangeCouponModel;
import com.bravero.module.info.model.RedpacketResultModel;

import common.service_interface.IChargeService;
import common.service_interface.ILoginActivityService;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;

@RouterExport
public class ChargeService implements AccountManager.AccountListener, IChargeService {
    /**
     * Together with batch_no, coupon_ids, flag and context, this holds the last request waiting
     * for login; onLoginSuccess reads them all.
     */
    private String amount;
    private String batch_no;
    private String coupon_ids;
    /**
     * Set to RECEIVE_POINT or RECEIVE_COUPON by the entry methods. onLoginSuccess treats any value
     * other than RECEIVE_POINT as a coupon request.
     */
    private int flag;
    private Context context;
    private static final int RECEIVE_POINT=1;
    private static final int RECEIVE_COUPON=2;
    /**
     * Gets invite and coupon results; receivePointsDispatcher gets only points results.
     */
    private CallbackList<ChargeListener> actionDispatcher = new CallbackList<ChargeListener>();
    private CallbackList<ReceivePointsListener> receivePointsDispatcher = new CallbackList<ReceivePointsListener>();
    /**
     * The number of live activities just before the login page was opened, used to tell when every
     * login page above it has closed.
     */
    private int screensBeforeLogin;
    // Told when a login page closes; once all login pages are closed without a login, the saved
    // request is dropped
    private final ILoginActivityService.LoginStateListener loginPageListener = new ILoginActivityService.LoginStateListener() {
        // Example: with 3 activities alive, login opens a fourth. While 4 remain the call returns
        // early. Once the count drops back to 3, the listener removes itself, and if no one is
        // logged in it also stops account callbacks, so the saved request is never replayed.
        @Override
        public void onLoginResumed() {
            if (ActivityTracker.getAliveActivityRefs().size() > screensBeforeLogin) {
                return;
            }
            UrlOpener.getService("settings", "login", ILoginActivityService.class).unregister(this);
            if (UserSession.isLoggedOut()) {
                AccountManager.removeListener(ChargeService.this);
                context = null;
            }
        }
    };

    @Override
    public void registerNotify(ChargeListener listener) {
        actionDispatcher.add(listener);
    }

    @Override
    public void unregisterNotify(ChargeListener listener) {
        actionDispatcher.remove(listener);
    }

    @Override
    public void registerNotifyReceivePoints(ReceivePointsListener notifyReceivePoints) {
        receivePointsDispatcher.add(notifyReceivePoints);
    }

    @Override
    public void unregisterNotifyReceivePoints(ReceivePointsListener notifyReceivePoints) {
        receivePointsDispatcher.remove(notifyReceivePoints);
    }

    /**
     * Errors become null and are filtered out, so a failed request completes without emitting. A
     * reply emits true only when errno is 0. The amount parameter shadows the field, which is left
     * unchanged.
     */
    private Observable<Boolean> chargeTelBillAction(final String amount, String sid) {
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .withdrawRedpacket(amount, sid, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase<String>>>() {
                    @Override
                    public Observable<ModelBase<String>> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                })
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase stringModelBase) {
                        return stringModelBase != null;
                    }
                })
                .flatMap(new Func1<ModelBase<String>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ModelBase<String> base) {
                        if (base.getErrno() == 0) {
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }

                });

    }

    /**
     * Has the same shape as chargeTelBillAction: true on errno 0, false on any other code, and
     * nothing at all on a network error.
     */
    private Observable<Boolean> exchangeCouponAction(String sid, String cid, String cclId) {
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .exchangeCoupon(sid, cid, cclId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase<ExchangeCouponModel>>>() {
                    @Override
                    public Observable<ModelBase<ExchangeCouponModel>> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                })
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase exchangeCouponModelModelBase) {
                        return exchangeCouponModelModelBase != null;
                    }
                })
                .flatMap(new Func1<ModelBase<ExchangeCouponModel>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ModelBase<ExchangeCouponModel> base) {
                        if (base.getErrno() == 0) {
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> chargeTelBill(String amount, String sid) {
        return chargeTelBillAction(amount, sid);
    }

    @Override
    public Observable<Boolean> exchangeCoupon(String sid, String cid, String cclId) {
        return exchangeCouponAction(sid, cid, cclId);
    }

    /**
     * Fire-and-forget: listeners get true on errno 0 and false otherwise, and the server's errmsg
     * is shown either way. There is no error-to-null step here, so a network error reaches the
     * second Action1 and is only printed.
     */
    @Override
    public void inviteLog(String inviteCode) {
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .logInvite(inviteCode, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase modelBase) {
                        return modelBase != null;
                    }
                }).subscribe(new Action1<ModelBase>() {
            @Override
            public void call(ModelBase modelBase) {
                if (modelBase.getErrno() == 0) {
                    actionDispatcher.notifyAllWith(ServiceAToggleSetter.getInstance(), true);
                } else {
                    actionDispatcher.notifyAllWith(ServiceAToggleSetterCopy.getInstance(), false);
                }
                ToastUtil.show(modelBase.getErrmsg());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Only URLs containing "call/receive_points" are acted on; others are parsed and ignored.
     * amount and batch_no are saved to fields before the login check so onLoginSuccess can resend
     * them.
     */
    @Override
    public void receivePoints(Context context, String open_url) {
        HashMap<String, String> resultMap = getResolveOpenUrl(open_url);
        if (open_url.contains("call/receive_points")) {
            amount = resultMap.get("amount");
            batch_no = resultMap.get("batch_no");
            String checkLogin = resultMap.get("need_login");
            flag=RECEIVE_POINT;
            // need_login "1" opens the login page and defers the request to onLoginSuccess. Any
            // other or missing value sends it at once.
            if ("1".equals(checkLogin)) {
                AccountManager.addListener(this);
                // Must be recorded before openPage so the count does not include the login page.
                screensBeforeLogin = ActivityTracker.getAliveActivityRefs().size();
                UrlOpener.getService("settings", "login", ILoginActivityService.class).register(loginPageListener);
                UrlOpener.openPage(context, "settings", "login", null);
            }else {
                receivePoints(amount, batch_no);
            }
        }
    }

    /**
     * Sends the points claim. receivePointsDispatcher gets true on errno 0 and false otherwise,
     * and the server message is toasted in both cases. Network errors are only printed.
     */
    private void receivePoints(String amount, String batch_no) {
        ApiClientFactory.getApiOfType(7, ApiService.class)
                .receiveAccumulatePoints(amount, batch_no, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase modelBase) {
                        return modelBase != null;
                    }
                }).subscribe(new Action1<ModelBase>() {
            @Override
            public void call(ModelBase modelBase) {
                if (modelBase.getErrno() == 0) {
                    receivePointsDispatcher.notifyAllWith(ServiceBEnableSetter.getInstance(), true);
                } else {
                    receivePointsDispatcher.notifyAllWith(ServiceBEnableSetterCopy.getInstance(), false);
                }
                ToastUtil.show(modelBase.getErrmsg());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Acts only on URLs containing "call/receiveprizes". The context is saved as well, because the
     * coupon request needs it to open the returned URL after login.
     */
    @Override
    public void receiveCoupon(Context context, String open_url) {
        HashMap<String, String> resultMap = getResolveOpenUrl(open_url);
        if (open_url.contains("call/receiveprizes")) {
            String checkLogin = resultMap.get("need_login");
            batch_no = resultMap.get("batch_no");
            coupon_ids = resultMap.get("coupon_ids");
            this.context = context;
            flag=RECEIVE_COUPON;
            // Login is required only when need_login is "1" and the session is logged out. Every
            // other case sends the request immediately.
            if ("1".equals(checkLogin)) {
                if (UserSession.isLoggedOut()) {
                    AccountManager.addListener(this);
                    screensBeforeLogin = ActivityTracker.getAliveActivityRefs().size();
                    UrlOpener.getService("settings", "login", ILoginActivityService.class).register(loginPageListener);
                    UrlOpener.openPage(context, "settings", "login", null);
                } else {
                    receiveCoupon(context, batch_no, coupon_ids);
                }
            } else {
                receiveCoupon(context, batch_no, coupon_ids);
            }

        }
    }

    /**
     * Maps each query parameter name to its value. For example,
     * "call/receive_points?amount=5&batch_no=b1" gives {amount=5, batch_no=b1}. A name repeated in
     * the query keeps only its first value, because Uri.getQueryParameter returns the first match.
     */
    public static HashMap<String, String> getResolveOpenUrl(String openUrl) {
        Uri uri = Uri.parse(openUrl);
        Set<String> param = uri.getQueryParameterNames();
        HashMap<String, String> map = new HashMap<>();
        for (String key : param) {
            String value = uri.getQueryParameter(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * The session id is read from UserSession.getCurrentUser() when the request is built. On errno
     * 0 with a non-empty open_url, the URL is opened and listeners get true; errno 0 with an empty
     * URL notifies no one. Any other code notifies false. The server message is toasted in every
     * case.
     */
    public void receiveCoupon(final Context context, String batch_no, String coupon_ids) {
        ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .receiveCoupon(UserSession.getCurrentUser().getSid(), batch_no, coupon_ids, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ModelBase<RedpacketResultModel>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<RedpacketResultModel> redpacketResultModelModelBase) {
                        return redpacketResultModelModelBase != null;
                    }
                }).subscribe(new Action1<ModelBase<RedpacketResultModel>>() {
            @Override
            public void call(ModelBase<RedpacketResultModel> modelBase) {
                if (modelBase.getErrno() == 0) {
                    String open_url = modelBase.getData().getOpen_url();
                    if (!TextUtils.isEmpty(open_url)) {
                        UrlOpener.openUrl(context, open_url);
                        actionDispatcher.notifyAllWith(ChargeCouponNotifier.getInstance(), true);
                    }
                } else {
                    actionDispatcher.notifyAllWith(ServiceAEnableSetter.getInstance(), false);
                }

                ToastUtil.show(modelBase.getErrmsg());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onLoginSuccess(int type) {
        // Replays whichever request was saved last, then stops listening so a later login does not
        // send it again. loginPageListener stays registered until its own count check runs.
        if(flag==RECEIVE_POINT){
            receivePoints(amount,batch_no);
        }else {
            receiveCoupon(context, batch_no, coupon_ids);
        }
        AccountManager.removeListener(this);
    }

    /**
     * This and the other remaining AccountListener callbacks are empty; only a successful login
     * drives this service.
     */
    @Override
    public void onLoginFailed(int type) {

    }

    @Override
    public void onBindSuccess(int type, com.bravero.account.user.ModelBase<User> userModelBase) {

    }

    @Override
    public void onBindFailed(int type) {

    }

    @Override
    public void uninstalled(int type) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int type) {

    }

    @Override
    public void onShareFailed(int type) {

    }

    @Override
    public void onShareCancel() {

    }
}
