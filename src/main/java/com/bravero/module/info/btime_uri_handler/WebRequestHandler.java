/*
 * Registers router paths that let web pages call native code; each static method takes the calling
 * Context and a Bundle of request parameters. The navigation paths open screens or an outside app,
 * and the page paths close or reload the host activity when it has the matching type. The
 * subscription and charge paths return an Observable that runs a service call on the io scheduler.
 * It turns the boolean result into JSON with errno 0 for true and 1 otherwise, then emits a
 * JsCallback script built from the callback name and that JSON. A missing bundle, parameter or
 * service emits a single null instead.
 */
package com.bravero.module.info.btime_uri_handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.router.UrlOpener;
import com.bravero.jsbridge.JsCallback;
import com.bravero.module.info.activity.SearchActivity;

import common.service_interface.IChannelLikeService;
import common.service_interface.IChargeService;
import common.service_interface.IWemediaChannelService;
import common.utils.CommonWebViewActivity;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import rx.Observable;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@RouterExport
public class WebRequestHandler {

    //跳转搜索页面
    @RouterPath("/goto/search")
    static void gotoSearch(Context context, Bundle bundle) {
        // Both must be present; when keyword is absent the search screen opens with an empty
        // string.
        if (context != null && bundle != null) {
            SearchActivity.start(context, bundle.getString("keyword", ""),"");
        }
    }

    //关闭web页面
    @RouterPath("/close/webview")
    static void closeWebView(Context context, Bundle bundle){
        // Only a BaseActivity host is closed, through its back-press handling; any other context
        // is ignored.
        if(context instanceof BaseActivity){
            ((BaseActivity) context).onBackPressed();
        }
    }

    //重新加载web页面
    @RouterPath("/call/reload")
    static  void reloadWebView(Context context,Bundle bundle){
        // Reloading works only when the page is shown in CommonWebViewActivity; any other context
        // does nothing.
        if(context instanceof CommonWebViewActivity){
            ((CommonWebViewActivity) context).reload();
        }
    }

    /**
     * @param context url handler's context
     * @param bundle  bundle has all request params
     *                eventId, eventValue (url encoded)
     */
    @RouterPath("/close/monitor")
    static void webQDAS(Context context, Bundle bundle) {
        if (bundle != null) {
            String eventId = bundle.getString("eventId");
            // eventValue defaults to empty, so only a missing or empty eventId stops the logging.
            String eventValue = bundle.getString("eventValue", "");
            if (!TextUtils.isEmpty(eventId)) {
                try {
                    // Both values arrive URL encoded, e.g. "a%20b" becomes "a b"; if either decode
                    // throws, the catch skips the logging call as well.
                    eventId = URLDecoder.decode(eventId, "utf-8");
                    eventValue = URLDecoder.decode(eventValue, "utf-8");

                    ActionLogger.logActionWithSlog(eventId, eventValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @RouterPath("/sub/channel")
    static Observable<String> subscribeChannel(Context context, Bundle bundle) {
        // Missing input yields one null item rather than a callback script.
        if (bundle == null) {
            return Observable.just((String) null);
        }
        final String cid = bundle.getString("cid");
        final String type = bundle.getString("type");
        final String callback = bundle.getString("callback");
        // All three parameters are required; because type is checked here, type.equals below
        // cannot hit null.
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(type) || TextUtils.isEmpty(callback)) {
            return Observable.just((String) null);
        }
        // One JSON object per request, filled in doOnNext and then read in map.
        final JSONObject jb = new JSONObject();
        final IChannelLikeService channelLikeService =
                UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        // The service lookup can return null, so the call is abandoned with a null item.
        if (channelLikeService == null) {
            return Observable.just((String) null);
        }
        // A type of "like" calls unlikeNew; any other value calls likeNew.
        return Observable.just(type)
                    .flatMap(typeJud -> type.equals("like") ? channelLikeService.unlikeNew(cid) : channelLikeService.likeNew(cid))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .doOnNext(b -> {
                        try {
                            // true gives errno 0 and false gives 1; if put throws, a second put
                            // tries to record 1 so the callback still reports failure.
                            jb.put("errno", b ? 0 : 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                jb.put("errno", 1);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    })
                    .map(b -> JsCallback.create(callback, jb.toString()).toScript());
    }

    @RouterPath("/sub/media")
    static Observable<String> subscribeMedia(Context context, Bundle bundle) {
        if (bundle == null) {
            return Observable.just((String) null);
        }
        final String cid = bundle.getString("c_id");
        final String type = bundle.getString("type");
        final String callback = bundle.getString("callback");
        // Unlike the channel path, type is not required here.
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(callback)) {
            return Observable.just((String) null);
        }
        final JSONObject jb = new JSONObject();
        final IWemediaChannelService wemediaChannelServiceImpl =
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaChannelServiceImpl == null) {
            return Observable.just((String) null);
        }
        // Only a type of "0" subscribes; null or any other value unsubscribes.
        return Observable.just(type)
                .flatMap(typeJud -> "0".equals(type) ? wemediaChannelServiceImpl.subscribeChannel(cid) :  wemediaChannelServiceImpl.unSubscribeChannel(cid))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(b -> {
                    try {
                        jb.put("errno", b ? 0 : 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            jb.put("errno", 1);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                })
                .map(b -> JsCallback.create(callback, jb.toString()).toScript());
    }

    //用外部浏览器打开链接
    @RouterPath("/goto/other_browser")
    static void gotoOtherBrowser(Context context, Bundle bundle){
        if(context != null && bundle != null){
           String url = bundle.getString("url", "");
            if(!TextUtils.isEmpty(url)) {
                // A VIEW intent with the URL as its data lets the system choose an app that
                // handles that URL, such as a browser.
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri downloadUrl = Uri.parse(url);
                intent.setData(downloadUrl);
                context.startActivity(intent);
            }
        }
    }

    //首页跳转,不做处理
    @RouterPath("/goto/home")
    public static void gotoHome(Context context, Bundle bundle) {
    }

    /**
     * 跳转到签到页面
     */
    @RouterPath("/goto/sign_page")
    public static void gotoSignPage(Context context, Bundle bundle) {
        if (context != null && bundle != null) {
            // The request bundle is forwarded unchanged to the signin page of the info module.
            UrlOpener.openPage(context, "info", "signin", bundle);
        }
    }

    /**
     * 话费充直接充值接口
     */
    @RouterPath("/payment/cellphone")
    public static Observable<String> chargeTelephonebill(Context context, Bundle bundle) {
        if (bundle == null)
            return Observable.just((String) null);
        final String amount = bundle.getString("amount");
        final String callback = bundle.getString("callback");
        // Only the callback is required; amount is passed on to chargeTelBill even when it is
        // null.
        if (TextUtils.isEmpty(callback))
            return Observable.just((String) null);
        final JSONObject jb = new JSONObject();
        IChargeService chargeService = UrlOpener.getService("info", "charge_service", IChargeService.class);
        if (null == chargeService)
            return Observable.just((String) null);
        // subscribeOn puts the flatMap on the io scheduler, so the current user's session id is
        // read there when the Observable is subscribed.
        return Observable.just(amount)
                .flatMap(type -> chargeService.chargeTelBill(amount, UserSession.getCurrentUser().getSid()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(b -> {
                    try {
                        jb.put("errno", b ? 0 : 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            jb.put("errno", 1);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                })
                .map(b -> JsCallback.create(callback, jb.toString()).toScript());
    }

    /**
     * 话费充优惠券兑换接口
     */
    @RouterPath("/payment/prizes")
    public static Observable<String> chargePrizes(Context context, Bundle bundle) {
        if (bundle == null)
            return Observable.just((String) null);
        final String cid = bundle.getString("c_id");
        final String cclId = bundle.getString("ccl_id");
        final String callback = bundle.getString("callback");
        // c_id and ccl_id are not checked and can reach exchangeCoupon as null.
        if (TextUtils.isEmpty(callback))
            return Observable.just((String) null);
        final JSONObject jb = new JSONObject();
        IChargeService channelLikeService = UrlOpener.getService("info", "charge_service", IChargeService.class);
        if (channelLikeService == null)
            return Observable.just((String) null);
        return Observable.just(cid)
                .flatMap(typeJud -> channelLikeService.exchangeCoupon(UserSession.getCurrentUser().getSid(), cid, cclId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(b -> {
                    try {
                        jb.put("errno", b ? 0 : 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            jb.put("errno", 1);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                })
                .map(b -> JsCallback.create(callback, jb.toString()).toScript());
    }
}
