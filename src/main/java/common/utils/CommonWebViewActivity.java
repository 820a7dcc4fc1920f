/*
 * Hosts a web page in an activity: static open helpers pack the URL and display flags into Intent
 * extras, and setContentView reads them back. It then marks the item read, configures the toolbar,
 * exposes this activity to page scripts under four bridge names, installs custom navigation and
 * full-screen video clients, and loads the built URL. Page scripts call back through the bridge
 * methods, and most of them post their work to the main thread. Event-bus events and account
 * callbacks push state into the page by loading javascript: URLs. The bus and account
 * registrations made in setContentView are undone in onDestroy.
 */
package common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqShareManager;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.browser.extension.Extension_WebChromeClient;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.bravero.browser.foundation.WebViewController;
import com.bravero.resources.AppResources.AppColorResources;
import com.bravero.resources.AppResources.AppIdResources;
import com.bravero.resources.AppResources.AppLayoutResources;
import com.bravero.resources.AppResources.AppStyleResources;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.HistoryListener;
import common.service_interface.NewsReadManager;
import common.utils.browser.wrapper.SimpleWebViewWrapper;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.model.AlertInfo;
import common.utils.model.ModelBase;
import common.utils.model.Points;
import common.utils.model.PosterModel;
import common.utils.net.endpoints.BaseEndpoint;
import common.utils.utils.AlertDialogController;
import common.utils.utils.InviteUtils;
import common.utils.utils.JsonUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareManager;
import common.utils.widget.shareWindow.ShareDialog;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description WebView公用<br>
 */
@RouterExport
public class CommonWebViewActivity extends BaseActivity implements AccountManager.AccountListener {

    /**
     * Intent extra keys. ALERT, RIGHT_BAR and GID are read in setContentView, but none of the
     * static open helpers writes them, so only callers that pass their own Bundle to open(Context,
     * Bundle, boolean) can supply them.
     */
    private static final String ALERT = "alert";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_TITLE = "show_title";
    private static final String EXTRA_SHOW_TOOLBAR = "show_toolbar";
    private static final String EXTRA_CATCH_LOG = "catch_log";
    private static final String EXTRA_S_LOG = "s_log";
    /**
     * rawUrl keeps the unbuilt extra so onLoginSuccess can run it through BaseEndpoint.buildUrl
     * again. url holds the built form that is loaded, reloaded and shared.
     */
    private String rawUrl;
    private String url;
    /**
     * Comes from the GID extra; it is passed to the read marker and, when non-empty, to the
     * history service.
     */
    private String gid;

    private WebViewController controller;

    private TextView tvText;
    private ImageView ivMore;
    ImageView ivActionClose;
    String title;
    SimpleWebViewWrapper webView;

    private static final String RIGHT_BAR = "rightBar";
    /**
     * duiBaRightBar is captured from the RIGHT_BAR extra on the first store page. isDuiBa turns on
     * once any store-host page finishes and enables the reload after login. isAlipay stays set
     * across navigations until the other payment host is seen. isLog makes the store impression
     * event fire only once.
     */
    String duiBaRightBar;
    boolean isDuiBa;
    boolean isAlipay;
    boolean isLog;

    /**
     * Set by onLoginSuccess and cleared by onLogout.
     */
    private boolean isLogin;

    /**
     * True between onResume and onPause; makePoster checks it so that only a foreground instance
     * drives the page.
     */
    private boolean isFront;
    private static final String GID = "gid";

    /**
     * Defaults: title shown, toolbar shown, no page logging, empty log tag, and the single-task
     * flags applied.
     */
    public static void open(Context context, String url) {
        CommonWebViewActivity.open(context, url, true, true, false, "", true, "");
    }

    public static void openWithTitle(Context context, String url, boolean title) {
        CommonWebViewActivity.open(context, url, title, true, false, "", true, "");
    }

    public static void openWithTitle(Context context, String url, boolean title, boolean isSingleTask) {
        CommonWebViewActivity.open(context, url, title, true, false, "", isSingleTask, "");
    }

    public static void openWithToolbar(Context context, String url, boolean toolbar) {
        CommonWebViewActivity.open(context, url, true, toolbar, false, "", true, "");
    }

    /**
     * Packs the display options under the EXTRA_ keys and delegates to the Bundle overload.
     */
    private static void open(final Context context, final String url, boolean title, boolean toolbar,
                             boolean catchLog, String S_log, boolean isSingTask, String alert) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putBoolean(EXTRA_SHOW_TITLE, title);
        bundle.putBoolean(EXTRA_SHOW_TOOLBAR, toolbar);
        bundle.putBoolean(EXTRA_CATCH_LOG, catchLog);
        bundle.putString(EXTRA_S_LOG, S_log);
        open(context, bundle, isSingTask);
    }

    /**
     * With singleTask, NEW_TASK|CLEAR_TOP means that an existing instance in the task has the
     * activities above it cleared, and NEW_TASK also lets a non-activity Context start the screen.
     * setFlags replaces any flags already on the intent.
     */
    public static void open(Context context, Bundle extras, boolean singleTask) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtras(extras);

        if (singleTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Registers with the event bus and account manager before anything else; onDestroy removes
     * both registrations.
     */
    @Override
    protected void setContentView() {
        setContentView(AppLayoutResources.activity_common_webview);
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);

        rawUrl = getIntent().getStringExtra(EXTRA_URL);
        gid = getIntent().getStringExtra(GID);

        // 标记新闻已读
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> markNewsRead(this));

        if (!TextUtils.isEmpty(gid)) {
            // 添加阅读记录
            HistoryListener historyService = UrlOpener.getService("info", "keep_history", HistoryListener.class);
            historyService.keepHistory(gid);
        }

        // The built URL drives the share-icon check below, the first load and doShare.
        url = BaseEndpoint.buildUrl(rawUrl);
        boolean showTitle = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true);
        boolean showToolbar = getIntent().getBooleanExtra(EXTRA_SHOW_TOOLBAR, true);
        boolean catchLog = getIntent().getBooleanExtra(EXTRA_CATCH_LOG, false);
        String s_log = getIntent()
                .getStringExtra(EXTRA_S_LOG);

        RelativeLayout toolbar = (RelativeLayout) findViewById(AppIdResources.toolbar);
        final ImageView ivLogo = (ImageView) findViewById(AppIdResources.iv_logo);
        final TextView tvTitle = (TextView) findViewById(AppIdResources.tv_title);
        ivMore = (ImageView) findViewById(AppIdResources.iv_more);
        tvText = (TextView) findViewById(AppIdResources.tv_text);
        ivActionClose = (ImageView) findViewById(AppIdResources.iv_action_close);


        // The share icon shows only when the built URL contains "is_share=1", e.g.
        // ".../page?is_share=1" shows it and ".../page" hides it. rightBar and onPageFinished may
        // change it later.
        ivMore.setVisibility(!TextUtils.isEmpty(url) && url.contains("is_share=1") ? View.VISIBLE : View.GONE);
        // Logo and title are mutually exclusive; onPageFinished decides again after every page.
        ivLogo.setVisibility(showTitle ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        ivMore.setOnClickListener(v -> shareFromToolbar(this, v));

        findViewById(AppIdResources.iv_back).setOnClickListener(v -> goBackFromBar(this, v));
        ivActionClose.setOnClickListener(v -> finishFromClose(this, v));

        //rightBar信息设置; without one, the share icon stays as the URL's is_share mark set it
        if (getIntent().hasExtra(RIGHT_BAR)) {
            rightBar(getIntent().getStringExtra(RIGHT_BAR));
        }

        webView = (SimpleWebViewWrapper) findViewById(AppIdResources.webView);
        controller = webView.getWebViewController();
        // The same object is bound under four names, so page script can reach any
        // @JavascriptInterface method through any of them, e.g. window.levelTips.levelTips(json).
        controller.getWebView().addJavascriptInterface(this, "OnRightBar");
        controller.getWebView().addJavascriptInterface(this, "levelTips");
        controller.getWebView().addJavascriptInterface(this, "fullScreen");
        controller.getWebView().addJavascriptInterface(this, "makePoster");
        FeatureBase mFeature = new FeatureBase() {

            @Override
            public void init() {
                Extension_WebViewClient webViewClient = new Extension_WebViewClient() {
                    // Returning true (flg's initial value) tells the WebView not to load the URL
                    // itself; that is the result for every app-scheme branch.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        boolean flg = true;
                        // isAlipay is sticky: set on a URL containing the first payment host,
                        // cleared only by a URL containing the second, and left unchanged
                        // otherwise.
                        if (!TextUtils.isEmpty(url) && url.contains(".alipay.com")) {
                            isAlipay = true;
                        } else if (!TextUtils.isEmpty(url) && url.contains("wx.tenpay.com")) {
                            isAlipay = false;
                        }

                        // App-scheme URLs are handed to ACTION_VIEW. When no installed app handles
                        // them, startActivity throws ActivityNotFoundException, which each catch
                        // turns into a prompt or toast.
                        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                new AlertDialog.Builder(CommonWebViewActivity.this)
                                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                                        .setPositiveButton("立即安装", UrlDialogClickListener.create(CommonWebViewActivity.this))
                                        .setNegativeButton("取消", null).show();
                            }
                        } else if (url.startsWith("weixin:")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                ToastUtil.show("该手机没有安装微信");
                                // Steps back from the page that issued the scheme so the user is
                                // not left on it.
                                view.goBack();
                            }

                        } else if (url.startsWith("pinduoduo")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                ToastUtil.show("请安装拼多多app");
                            }

                        } else {
                            // While isAlipay is set, any non-http(s) URL is swallowed by returning
                            // true. An http(s) URL is loaded explicitly in this view before the
                            // default handling runs.
                            if (isAlipay) {
                                if (!url.startsWith("http") && !url.startsWith("https")) {
                                    return flg;
                                }
                                view.loadUrl(url);
                            }
                            flg = super.shouldOverrideUrlLoading(view, url);
                        }
                        return flg;
                    }


                    // On each finished page: detect the store host, adjust the right bar, toggle
                    // the close button and update the title.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        URI uri = URI.create(url);
                        if (null != uri && null != uri.getHost()) {
                            if (uri.getHost()
                                    .contains("duiba.com.cn")) {
                                isDuiBa = true;

                                // Runs once per activity: it captures the extra right bar and
                                // sends the impression event to both the stats agent and the
                                // action logger.
                                if (!isLog) {
                                    isLog = true;
                                    duiBaRightBar = getIntent().getStringExtra(RIGHT_BAR);

                                    QHStatAgent.onEvent(CommonWebViewActivity.this, "store_homepage_show");
                                    ActionLogger.log("store_homepage_show");
                                }

                                // The right bar appears only on store paths containing
                                // "/chome/index". Other store pages clear it, hiding both text and
                                // share icon.
                                if (uri.getPath().contains("/chome/index")) {
                                    rightBar(duiBaRightBar);
                                } else {
                                    rightBar("");
                                }
                            }
                        }

                        // The close button appears only when there is history to go back through;
                        // the back button alone would step back a page.
                        ivActionClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);

                        // Kept for buildShareInfo's share title.
                        title = view.getTitle();

                        if (!TextUtils.isEmpty(title) && !URLUtil.isValidUrl(title)) {
                            tvTitle.setText(title);
                            ivLogo.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                        } else {
                            tvTitle.setText(title);
                            ivLogo.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.GONE);
                        }
                    }
                };

                setExtensionWebViewClient(webViewClient);

                /**
                 * 视频全屏播放
                 */
                Extension_WebChromeClient client = new Extension_WebChromeClient() {
                    @Override
                    public View getVideoLoadingProgressView() {
                        // Supplies an empty full-size frame as the loading placeholder for video.
                        FrameLayout frameLayout = new FrameLayout(CommonWebViewActivity.this);
                        frameLayout
                                .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        return frameLayout;
                    }

                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {

                        // fullScreenPlay runs before the superclass handler.
                        fullScreenPlay(view, callback);
                        super.onShowCustomView(view, callback);
                    }

                    @Override
                    public void onHideCustomView() {
                        ExitfullScreenPlay();
                        super.onHideCustomView();
                    }
                };
                setExtensionWebChromeClient(client);
            }
        };
        controller.addFeature(mFeature);
        controller.loadUrl(url);

        alert(getIntent().getStringExtra(ALERT));


        if (catchLog) {
            ActionLogger.logPage(s_log, url);
        }
    }

    /**
     * Opens the payment app's download page in whatever app handles ACTION_VIEW for it.
     */
    static void openAlipayDownload(final CommonWebViewActivity activity, DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com")));
    }

    /**
     * Runs on the main thread from setContentView using the service looked up by name from the
     * router.
     */
    static void markNewsRead(final CommonWebViewActivity activity) {
        NewsReadManager newsReadManager =
                UrlOpener.getService("info", "news_read", NewsReadManager.class);
        newsReadManager.setNewsRead(activity.gid);
    }

    static void shareFromToolbar(final CommonWebViewActivity activity, View v) {
        activity.doShare();
    }

    static void goBackFromBar(final CommonWebViewActivity activity, View v) {
        activity.onBackPressed();
    }

    static void finishFromClose(final CommonWebViewActivity activity, View v) {
        activity.finish();
    }

    /**
     * Null or empty JSON shows nothing. Otherwise the JSON is parsed into AlertInfo and handed to
     * a new AlertDialogController.
     */
    private void alert(String json) {
        if (!TextUtils.isEmpty(json)) {
            AlertInfo alertInfo = JsonUtils.fromJson(json, AlertInfo.class);
            new AlertDialogController(this, alertInfo);
        }
    }

    /**
     * Black backdrop that returns true for every touch, so touches never reach the page beneath
     * the video.
     */
    static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    private FrameLayout fullscreenContainer;
    /**
     * Full-size layout used both for the video inside its container and for the container inside
     * the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * customView is non-null exactly while a video view is attached; customViewCallback is held
     * until exit so the WebView can be told the view is gone.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * 视频全屏播放
     */
    final void fullScreenPlay(View view, WebChromeClient.CustomViewCallback callback) {
        // Orientation is flipped before the guard, so even a rejected second request rotates the
        // screen. A second view arriving while one is shown is refused at once via its callback.
        fullScreen();
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The container is added to the decor view, so it covers the whole window, toolbar
        // included, and the status bar is then hidden.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Also flips orientation. Teardown runs only when a view is attached: it restores the status
     * bar, detaches the container, clears both fields and tells the WebView via the saved
     * callback.
     */
    final void ExitfullScreenPlay() {
        fullScreen();
        if (customView != null) {
            setStatusBarVisibility(true);
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Also exposed to page script. Portrait switches to landscape, and any other orientation
     * switches to portrait. Unlike most bridge methods it is not posted to the main thread.
     */
    @JavascriptInterface
    public void fullScreen() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * setFlags(flag, mask) changes only the FULLSCREEN bit: visible=true passes 0 and clears it,
     * visible=false passes the flag and sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    //刷新当前URL
    public void reload() {
        // Reloads the current url field, which onLoginSuccess rebuilds first.
        controller.loadUrl(url);
    }


    //H5调原生，设置右上角分享图标和文字
    @JavascriptInterface
    public void OnRightBar(String str) {
        // Bridge calls arrive on a WebView background thread while views may only be touched on
        // the main thread, so the call is posted there.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> applyRightBar(this, str));
    }


    static void applyRightBar(final CommonWebViewActivity activity, String str) {
        activity.rightBar(str);
    }

    //H5调原生，显示升级对话框
    @JavascriptInterface
    public void levelTips(final String str) {
        // Empty or null input is ignored and nothing is scheduled.
        if (!TextUtils.isEmpty(str)) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> showLevelTips(this, str));
        }

    }

    /**
     * Any failure, such as malformed JSON or a null parse result, is caught and printed, so the
     * page gets no dialog. After the level dialog's callback runs, the invite dialog follows with
     * the same Points.
     */
    static void showLevelTips(final CommonWebViewActivity activity, String str) {
        try {
            com.google.gson.Gson f = new com.google.gson.Gson();
            Points points = f.fromJson(str, Points.class);
            LevelDialogUtils.showLevelDialog(activity, points.getLevel(), () -> showInviteTips(activity, points));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void showInviteTips(final CommonWebViewActivity activity, Points points) {
        // Errors from the invite flow become a toast with the model's errmsg.
        InviteUtils.showInviteDialog(activity, points.getInvite(), CommonWebViewActivity::showErrorMessage);
    }

    static void showErrorMessage(ModelBase model, String error) {
        ToastUtil.show(model.getErrmsg());
    }

    //分享窗口
    @JavascriptInterface
    public void getPoster(String str) {
        // Parses the poster, decodes its base64 image into the dialog, then opens a share panel
        // carrying that bitmap.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            //海报图片
            PosterModel posterModel = JsonUtils.fromJson(str, PosterModel.class);

            ShareDialog sharedElevatedDialog = new ShareDialog(CommonWebViewActivity.this,
                    AppLayoutResources.dialog_poster,
                    AppStyleResources.dialog_view_theme,
                    0,
                    false,
                    false);
            View dialogView_dialog = sharedElevatedDialog.getView();


            ImageView iv_dialog_bg = (ImageView) dialogView_dialog.findViewById(AppIdResources.iv_dialog_bg);
            //设置比例
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_dialog_bg.getLayoutParams();
            // Image size follows the screen, e.g. 1080x1920 gives 972 wide (1080*0.9) and 1286
            // high (1920*0.67 = 1286.4, truncated).
            layoutParams.width = (int) (DensityUtils.getScreenWidth() * 0.9);
            layoutParams.height = (int) (DensityUtils.getScreenHeight() * 0.67);
            iv_dialog_bg.setLayoutParams(layoutParams);

            Bitmap decodedByte = null;
            // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
            // returns null for bytes that are not an image, so the share then carries a null
            // bitmap.
            byte[] decodedString = Base64.decode(posterModel.getImage_url(), Base64.DEFAULT);

            if (decodedString != null) {
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                iv_dialog_bg.setImageBitmap(decodedByte);
            }
            sharedElevatedDialog.show();


            //处理分享的bitmap
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setBitmap(decodedByte);


            // Closing the share panel also dismisses the poster dialog, and the poster's close
            // icon dismisses both, so neither outlives the other.
            ShareManager shareManager = new ShareManager.ShareBuilder(CommonWebViewActivity.this, shareInfo)
                    .setShareImage(true) //分享图片
                    .setShowLike(false)
                    .setShowReport(false)
                    .setShowCopyUrl(false)
                    .setShowMore(false)
                    .setShowSavePictures(true)//保存图片
                    .setOnCloseListener(sharedElevatedDialog::dismiss)
                    .build();


            shareManager.show();

            //离开海报分享回到H5
            dialogView_dialog.findViewById(AppIdResources.iv_close)
                    .setOnClickListener(v -> closePoster(sharedElevatedDialog, shareManager, v));

        });
    }

    static void closePoster(final ShareDialog sharedElevatedDialog, ShareManager shareManager, View v) {
        sharedElevatedDialog.dismiss();
        shareManager.dismiss();
    }


    @Override
    public void onBackPressed() {
        // Back steps through web history first and leaves the activity only when there is none.
        if (controller != null && controller.getWebView().canGoBack()) {
            controller.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // isFront is cleared after the pause so makePoster stops acting once the screen is in the
        // background.
        controller.onPause();
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onResume() {
        isFront = true;
        controller.onResume();
        // Landscape left over from a video flip is forced back to portrait on every resume.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Mirrors setContentView: the controller is torn down, then the bus and account listeners
        // are removed.
        controller.onDestroy();
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent is dropped before routing, even for the SDK request codes.
        if (intent == null) {
            return;
        }
        switch (requestCode) {
            // These three request codes are forwarded with QqShareManager's listener; all other
            // codes are ignored.
            case 10102:
            case 10103:
            case 10104:
                // QQ SDK 回调
                com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, intent, QqShareManager.getListener());
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(UserEventMessages.SyncEvent se) {
    }

    /**
     * Example: {"type":"text","title":"Rules","title_color":"#FF0000","openUrl":"..."} shows red
     * "Rules" text that opens openUrl. Type "share" shows the share icon with the same click
     * logic. Any other type leaves both views unchanged, and so does a JSONException.
     */
    final void rightBar(String json) {
        if (TextUtils.isEmpty(json)) {
            tvText.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        } else {
            try {
                JSONObject object = new JSONObject(json);
                String type = object.optString("type");
                String text = object.optString("title");
                String color = object.optString("title_color");
                String openUrl = object.optString("openUrl");
                // The local isLogin shadows the field; here it means the target requires a
                // logged-in user.
                boolean isLogin = object.optBoolean("isLogin");
                if ("text".equals(type)) {
                    tvText.setVisibility(View.VISIBLE);
                    tvText.setText(text);
                    if (!TextUtils.isEmpty(color)) {
                        try {
                            // An unparseable colour is caught and the text keeps its previous
                            // colour; an empty colour gets the default 80% transparent colour
                            // instead.
                            tvText.setTextColor(Color.parseColor(color));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        tvText.setTextColor(getResources().getColor(AppColorResources.btime_transparent_80percent));
                    }
                    tvText.setOnClickListener(v -> rightBarTextClick(this, openUrl, isLogin, v));
                } else if ("share".equals(type)) {
                    ivMore.setVisibility(View.VISIBLE);
                    ivMore.setOnClickListener(v -> rightBarShareClick(this, openUrl, isLogin, v));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty openUrl does nothing. With isLogin true and no session, the login page opens
     * instead of openUrl. rightBarShareClick applies the same rule.
     */
    static void rightBarTextClick(final CommonWebViewActivity activity, String openUrl, boolean isLogin, View v) {
        if (!TextUtils.isEmpty(openUrl)) {
            if (isLogin && UserSession.isLoggedOut()) {
                UrlOpener.openPage(activity, "settings", "login", null);
            } else {
                UrlOpener.open(activity, openUrl);
            }
        }

    }

    static void rightBarShareClick(final CommonWebViewActivity activity, String openUrl, boolean isLogin, View v) {
        if (!TextUtils.isEmpty(openUrl)) {
            if (isLogin && UserSession.isLoggedOut()) {
                UrlOpener.openPage(activity, "settings", "login", null);
            } else {
                UrlOpener.open(activity, openUrl);
            }
        }
    }

    /**
     * Pipeline: just(url), buildShareInfo, drop nulls, then show the panel on the main thread.
     * Without subscribeOn, the map runs on the calling thread.
     */
    private void doShare() {
        rx.Observable.just(url)
                .map(s -> buildShareInfo(this, s))
                .filter(CommonWebViewActivity::isValidShareInfo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(shareInfo -> shareDirectly(this, shareInfo), Throwable::printStackTrace);

    }

    static ShareInfo buildShareInfo(final CommonWebViewActivity activity, String url) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setUrl(url);
        // Falls back to the fixed app text when no page title has been captured yet.
        shareInfo.setTitle(TextUtils.isEmpty(activity.title) ? "来自示例资讯客户端" : activity.title);
        shareInfo.setContent("来自示例资讯客户端");
        return shareInfo;
    }

    static Boolean isValidShareInfo(ShareInfo shareInfo) {
        return shareInfo != null;
    }

    static void shareDirectly(final CommonWebViewActivity activity, ShareInfo shareInfo) {
        new ShareManager.ShareBuilder(activity, shareInfo)
                .setShowCollect(false)
                .setShowLike(false)
                .build().show();
    }

    /**
     * Dispatches on the event type string; unrecognised types are ignored.
     */
    public void onEvent(UiEventMessages.TypedEvent ev) {
        if (UiEventMessages.TypedEvent.TYPE_STATE.equals(ev.type)) {
            updateState(ev.data);
        } else if (UiEventMessages.TypedEvent.TYPE_SIGN.equals(ev.type)) {
            updateSign(ev.data);
        } else if (UiEventMessages.TypedEvent.TYPE_PUSH.equals(ev.type)) {
            updatePush(ev.data);
        } else if (UiEventMessages.TypedEvent.TYPE_MAKE_POSTER.equals(ev.type)) {
            makePoster();
        } else if (UiEventMessages.TypedEvent.TYPE_PHONE_VERIFICATION.equals(ev.type)) {
            phoneVerification(ev.data);
        }
    }

    //状态Icon更新
    public void updateState(String state) {
        // Calls the page's window.updateState with the value in single quotes, e.g. state "1"
        // loads javascript:window.updateState('1'). Does nothing while the controller or its
        // WebView is null. updateSign, updatePush and phoneVerification follow the same pattern.
        try {
            if (null != controller && null != controller.getWebView()) {
                controller.getWebView().loadUrl("javascript:window.updateState('" + state + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //签到状态更新
    public void updateSign(String sign) {
        try {
            if (null != controller && null != controller.getWebView()) {
                controller.getWebView().loadUrl("javascript:window.updateSign('" + sign + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推送状态更新
    public void updatePush(String status) {
        try {
            if (null != controller && null != controller.getWebView()) {
                controller.getWebView().loadUrl("javascript:window.updatePush('" + status + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //生成海报
    public void makePoster() {
        // Only the foreground instance asks the page to build its poster.
        try {
            if (null != controller && null != controller.getWebView() && isFront) {
                controller.getWebView().loadUrl("javascript:makeposter()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //手机号验证
    public void phoneVerification(String number) {
        try {
            if (null != controller && null != controller.getWebView()) {
                controller.getWebView().loadUrl("javascript:WB.approveCallback('" + number + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only store pages react. History is cleared so back cannot reach pre-login pages, url is
     * rebuilt from rawUrl, and the page is reloaded.
     */
    @Override
    public void onLoginSuccess(int sourceCode) {
        isLogin = true;
        if (isDuiBa) {
            //登录后清空历史并重新加载
            controller.getWebView().clearHistory();
            url = BaseEndpoint.buildUrl(rawUrl);
            reload();
        }
    }

    @Override
    public void onLoginFailed(int sourceCode) {

    }

    @Override
    public void onBindSuccess(int sourceCode, com.bravero.account.user.ModelBase<User> modelBase) {

    }

    @Override
    public void onBindFailed(int sourceCode) {

    }

    @Override
    public void onLogout() {
        isLogin = false;
    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void onLoginCancel() {

    }

    /**
     * Reports the share result to the page as a JSON string literal.
     */
    @Override
    public void onShareSuccess(int sourceType) {
        if (null != controller && null != controller.getWebView()) {
            controller.getWebView().loadUrl("javascript:window.shareSuccess('{\"success\":true}')");
        }
    }

    @Override
    public void onShareFailed(int sourceType) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int sourceCode) {

    }
}
