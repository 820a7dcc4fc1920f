/*
 * Maps router paths to actions a web page can trigger: opening a web view, showing a toast or a
 * titled message box, sharing, recording page events, requesting points and asking for a poster.
 * Each handler takes a Context and a Bundle of parameters and returns a String. Action routes
 * return null, while the two get routes return a script built by JsCallback that calls the page's
 * named callback with a JSON payload. Handlers return null early when required inputs are missing,
 * and onEvent keeps a counter in AppConfigStore across calls.
 */
package common.utils.uri_handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.bravero.account.user.ShareInfo;
import com.bravero.annotation.RouterExport;
import com.bravero.annotation.RouterPath;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.jsbridge.JsCallback;

import common.utils.CommonWebViewActivity;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.location.LocationManager;
import common.utils.utils.ActivityUtil;
import common.utils.utils.PointsToast;
import common.utils.utils.dialog.DialogUtils;
import common.utils.widget.shareWindow.ShareManager;

/**
 * Uri处理器，如 /call/toast 展示Toast，/call/msgbox 显示消息对话框
 */
@RouterExport
public class WebRequestHandler {
    public static final String TAG = "EventURIService";

    /**
     * Bundle key read by onEvent; of the EventType_ codes below, only EventType_ShowAllImg and
     * EventType_IMG_VIDEO_NUM change what it does.
     */
    public static final String KEY_TYPE = "type";
    public static final String EventType_SinglePhoto = "1001";
    public static final String EventType_GroupPhoto = "1002";
    public static final String EventType_ShowAllImg = "1003";
    public static final String EventType_Reply = "3011";
    public static final String EventType_Video="3008";
    public static final String EventType_TopVideo="3012";
    public static final String EventType_ListVideo="3013";
    public static final String EventType_LivePos="3014";
    public static final String EventType_Source="3016";
    public static final String EventType_OpenAllShare="3019";
    public static final String EventType_ArticleLike="3020";
    public static final String EventType_RenderDone="6000";
    public static final String EventType_HeightChange="6001";
    public static final String EventType_CloseReporter = "5001";
    public static final String EventType_IMG_VIDEO_NUM = "6010";
    /**
     * Counts show-all-image events let through without a prompt; either button of the onEvent
     * dialog resets it to 0.
     */
    public static final String KEY_DOUBLE_CLICK_SHOW_ALL_IMG = "double_click_show_all_img";
    public static final String KEY_DOWNLOAD_PIC = "download_pic";
    /**
     * Receives the image count from an EventType_IMG_VIDEO_NUM event, or 0 when imgNum is missing
     * or empty.
     */
    public static final String KEY_NEWS_DETAIL_IMG_NUM = "news_detail_img_num";
    public static final String KEY_IMGNUM = "imgNum";



    /**
     * Hands the whole Bundle to CommonWebViewActivity.open without checking its contents.
     */
    @RouterPath(value = "/goto/webview")
    static String openWebView(Context context, Bundle parameters) {
        if (context == null || parameters == null) {
            return null;
        }
        CommonWebViewActivity.open(context, parameters, false);
        return null;
    }

    @RouterPath(value = "/call/toast")
    static String callToast(Context context, Bundle parameters) {
        if (context == null || parameters == null) {
            return null;
        }
        // A missing or empty msg shows nothing.
        String msg = parameters.getString("msg");
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        ToastUtil.show(msg);
        return null;
    }

    @RouterPath(value = "/call/msgbox")
    static String messageBox(final Context context, Bundle parameters) {
        if (context == null || parameters == null) {
            return null;
        }
        // Title falls back to an empty string when absent, but desc is required; without it no
        // dialog is shown.
        final String title = parameters.getString("title", "");
        final String desc = parameters.getString("desc");
        if (TextUtils.isEmpty(desc)) {
            return null;
        }
        // The dialog is built in a task scheduled on the Android main thread, so it appears on the
        // UI thread whichever thread invoked this route, and the method returns before it shows.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> DialogUtils.showTitledMessage(context, title, desc, (View.OnClickListener) null));
        return null;
    }

    @RouterPath(value = "/get/network_status")
    static String getNetworkStatus(Context context, Bundle parameters) {
        // Context is not used, so only parameters and a callback name are required.
        if (parameters == null) {
            return null;
        }
        final String cbName = parameters.getString("callback");
        if (TextUtils.isEmpty(cbName))
            return null;

        // Serializes the network status with Gson and wraps it in a call to the named callback;
        // that script string is the route's result.
        return JsCallback.create(cbName, new Gson().toJson(LogSwitch.getNetworkStatus())).toScript();
    }

    @RouterPath(value = "/goto/share")
    static String share(Context context, Bundle data) {
        if (data == null || context == null) {
            return null;
        }
        String imageUrl = data.getString("imageurl");
        String title = data.getString("title");
        String msgContent = data.getString("content");
        String goToUrl = data.getString("link");
        String direct = data.getString("direct");
        String isDetail = data.getString("isDetail");

        // link and title are required; image URL, content, direct and isDetail may be null.
        if (TextUtils.isEmpty(goToUrl) || TextUtils.isEmpty(title)) {
            return null;
        }
        ShareInfo shareInfo = new ShareInfo(goToUrl, "", title, msgContent, imageUrl, null, 0);
        ShareManager.ShareBuilder shareBuilder = new ShareManager.ShareBuilder(ActivityUtil.getActivity(context), shareInfo);
        // A recognised direct value shares straight to one channel, each with its own numeric
        // code; any other value, including null, opens the share panel instead.
        if ("moment".equals(direct)) {
            shareBuilder.build().share(272);
        } else if ("wx".equals(direct)) {
            shareBuilder.build().share(273);
        } else if ("weibo".equals(direct)) {
            shareBuilder.build().share(274);
        } else if ("qq".equals(direct)) {
            shareBuilder.build().share(275);
        } else if ("qqzone".equals(direct)) {
            shareBuilder.build().share(276);
        } else {
            // The panel hides like and report entries and offers a poster only when isDetail is
            // exactly "1".
            shareBuilder.setShowLike(false)
                    .setShowReport(false)
                    .setShowPoster("1".equals(isDetail))
                    .build().show();
        }

        return null;
    }

    @RouterPath(value = "/call/event")
    static String onEvent(Context context, Bundle parameters) {
        int defaultImgNum = 0;
        if (context == null || parameters == null) {
            return null;
        }
        String eventType = parameters.getString(KEY_TYPE);
        if (EventType_ShowAllImg.equals(eventType)) {
            // The counter gates a prompt: the first event (count 0) or any event on Wi-Fi only
            // increments it, and a later event off Wi-Fi with count 1 or more shows the dialog.
            // For example, on a mobile network the first event moves 0 to 1 silently and the
            // second shows the prompt.
            int doubleClickShowImgTime = AppConfigStore.getStore().getInt(KEY_DOUBLE_CLICK_SHOW_ALL_IMG, 0);
            if (doubleClickShowImgTime < 1 || LogSwitch.isWifi()) {
                AppConfigStore.getStore().putInt(KEY_DOUBLE_CLICK_SHOW_ALL_IMG, ++doubleClickShowImgTime);
            } else {
                // Both buttons reset the counter to 0, so the prompt comes back only after another
                // silent event; the first button also stores big_pic under KEY_DOWNLOAD_PIC.
                DialogUtils.showTwoButtonDialog(context, null, "\u79fb\u52a8\u7f51\u7edc\u81ea\u52a8\u4e0b\u8f7d\u5927\u56fe\uff1f", "\u4e0b\u8f7d\u5927\u56fe", (View v) -> {
                    AppConfigStore.getStore().putString(KEY_DOWNLOAD_PIC, "big_pic");
                    AppConfigStore.getStore().putInt(KEY_DOUBLE_CLICK_SHOW_ALL_IMG, 0);
                }, "\u53d6\u6d88", (View v) -> {
                    AppConfigStore.getStore().putInt(KEY_DOUBLE_CLICK_SHOW_ALL_IMG, 0);
                });
            }
        } else if(EventType_IMG_VIDEO_NUM.equals(eventType)) {
            // An empty or missing imgNum stores 0; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException out of this handler.
            String imgNum = parameters.getString(KEY_IMGNUM);
            AppConfigStore.getStore().putInt(KEY_NEWS_DETAIL_IMG_NUM,
                    TextUtils.isEmpty(imgNum) ? defaultImgNum : Integer.valueOf(imgNum));
        }
        return null;
    }

    @RouterPath(value = "/get/location")
    static String getLocation(Context context, Bundle parameters) {

        if (parameters == null) {
            return null;
        }
        final String cbName = parameters.getString("callback");
        if (TextUtils.isEmpty(cbName))
            return null;

        AMapLocation aMapLocation = LocationManager.getInstance().getLastLocation();
        String location = "0_0";
        if(aMapLocation != null){
            // Joins latitude and longitude with an underscore, so 1.5 and 2.25 become 1.5_2.25, or
            // 0_0 without a last location; Gson then encodes it as a quoted JSON string.
            location = aMapLocation.getLatitude()+"_"+aMapLocation.getLongitude();
        }

        return JsCallback.create(cbName, new Gson().toJson(location)).toScript();
    }

    @RouterPath(value = "/goto/accumulatepoints")
    static String accumulatepoints(Context context, Bundle parameters) {

        if (parameters == null || context == null) {
            return null;
        }

        // Keys absent from the Bundle are passed as null.
        PointsToast.requestPoints(true,context,parameters.getString("form_action"),parameters.getString("formid"),parameters.getString("gid"),parameters.getString("news_title"), 13);
        return null;
    }


    @RouterPath(value = "/goto/makeposter")
    static String makePoster(Context context, Bundle parameters) {

        if (parameters == null || context == null) {
            return null;
        }

        // Parameters are not read; the route only posts a make-poster TypedEvent with no payload
        // to QEventBus subscribers.
        QEventBus.getEventBus().post(new UiEventMessages.TypedEvent(UiEventMessages.TypedEvent.TYPE_MAKE_POSTER, null));
        return null;
    }


}
