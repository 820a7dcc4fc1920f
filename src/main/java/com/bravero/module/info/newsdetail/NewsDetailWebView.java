/*
 * A WebView for a news article page that holds back article rendering until the page has loaded,
 * and reports scrolling. The constructor enables JavaScript, DOM storage and caching, and extends
 * the user agent. It routes link clicks through UrlOpener or the dialer and registers one
 * NewsJsBridge under three script names. renderArticle builds a JavaScript init call from the
 * article JSON plus user and device settings. If onPageFinished has not yet fired, that call is
 * held in pendingRender; afterwards it is loaded at once. Scroll changes go to a listener and are
 * debounced into a stop callback.
 */
package com.bravero.module.info.newsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.browser.foundation.WebViewEx;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlOpener;

import common.service_interface.IUserConfigService;
import common.utils.utils.JsonUtils;

import rx.Subscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailWebView extends WebViewEx {
    public NewsDetailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initSettings creates jsBridge, so it must run before setContext, which passes the
        // context to the bridge only when the bridge exists.
        initSettings();
        setContext(context);
    }

    public NewsDetailWebView(Context context) {
        // A null AttributeSet and style 0 are passed along so that every constructor ends in the
        // three-argument one and runs initSettings.
        this(context, null);
    }

    public NewsDetailWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void loadPage(String url) {
        this.loadUrl(url);
    }

    private NewsJsBridge jsBridge;

    Context context;

    /**
     * pageFinished turns true only at the first onPageFinished; pendingRender holds the most
     * recent init script queued before that moment.
     */
    boolean pageFinished;
    String pendingRender;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initSettings() {
        WebSettings setting = getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(false);
        setting.setDomStorageEnabled(true);
        setting.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = ActivityTracker.getContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(appCachePath);
        setting.setAllowFileAccess(true);
        setting.setUserAgentString(setting.getUserAgentString() + "(btime|android|" + AppVersionUtils.getVersionName() + ")dp(" + pxToDp(getContext(), DensityUtils.getDensity()) + ")");
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is consumed by returning true, so the WebView never navigates on its
                // own. Tel links open the dialer from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK. URLs that UrlOpener recognises are opened through it,
                // and any non-empty target it emits is loaded back into this view. Other URLs are
                // dropped.
                if (!TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("tel")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().getApplicationContext().startActivity(intent);
                    } else if (UrlOpener.getUrlType(url) != -1) {
                        UrlOpener.openUrl(context, null, url)
                                .filter(target -> !TextUtils.isEmpty(target))
                                .subscribe(target -> loadUrl(target), Throwable::printStackTrace);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                synchronized (this) {
                    // Only the first finish loads the queued render; later finishes leave the page
                    // as it is.
                    if(!pageFinished){
                        pageFinished = true;
                        if(!TextUtils.isEmpty(pendingRender)){
                            loadUrl(pendingRender);
                        }
                    }
                }
            }
        });
        jsBridge = new NewsJsBridge(this);
        // The same bridge object is exposed as $_news, $_related and $_video, so page scripts
        // reach the same Java methods under any of the three names.
        addJavascriptInterface(jsBridge, "$_news");
        addJavascriptInterface(jsBridge, "$_related");
        addJavascriptInterface(jsBridge, "$_video");
    }

    public void setContext(Context context) {
        this.context = context;
        if (jsBridge != null) {
            jsBridge.setActivity(context);
        }
    }

    public void renderArticle(String json) {
        synchronized (NewsDetailWebView.this){
            if(!TextUtils.isEmpty(json)) {
                // The stored font size is incremented before it is sent, so a setting of 2 reaches
                // the page as 3.
                int size = UrlOpener.getService("settings", "config", IUserConfigService.class).getCurrentFontSize();
                JSONObject init = new JSONObject();
                try {
                    init.put("fontsize", ++size);
                    init.put("networkstatus", LogSwitch.getNetworkStatus() == 0 ? "wifi" : "mobile");
                    init.put("userinfo", JsonUtils.toJson(UserSession.getCurrentUser()));
                    init.put("isLogin", !UserSession.isLoggedOut());
                    init.put("browse_mode", UrlOpener.getService("settings", "config", IUserConfigService.class).getDownloadPicSetting());
                    // nightmode is sent as 0 when night mode is enabled and 1 otherwise;
                    // networkstatus is "wifi" only when the status code is 0.
                    init.put("nightmode", UrlOpener.getService("settings", "config", IUserConfigService.class).isNightModeEnabled() ? 0 : 1);
                    init.put("token", DeviceId.getDeviceId());
                    init.put("ver", String.valueOf(AppVersionUtils.getVersionCode()));
                    init.put("os_type", "Android");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The article JSON is spliced into the script as raw text, so it must be a valid
                // JavaScript literal for init to run.
                String renderArticle = "javascript:init(" + json + "," + init.toString() + ");";
                // user info and token stay out of the log
                Logger2.logWarningWithTag("toH5", json);
                // Before the first page finish only the latest render is kept, so an earlier
                // pending render is overwritten.
                if(pageFinished){
                    this.loadUrl(renderArticle);
                } else {
                    pendingRender = renderArticle;
                }

            }
        }

    }


    public void setWapUrl(String mNewsWapUrl) {
        // jsBridge is never null here, because every constructor path runs initSettings, which
        // creates it.
        jsBridge.setWapUrl(mNewsWapUrl);
    }


    public void setController(NewsDetailContract.NewsDetailPresenter controller) {
        jsBridge.setController(controller);
    }


    /**
     * Clears the page DOM through the script's WB.resetDom and drops the context from both the
     * view and the bridge; the bridge stays registered under its three names.
     */
    public void release() {
        loadUrl("javascript:WB.resetDom()");
        context = null;
        jsBridge.setActivity(null);
    }


    private ScrollListener scrollListener;
    protected ScrollStopListener scrollStopListener;
    protected Subscription scrollDisposable;

    public interface ScrollListener {
        void onScrolled(View view, int x, int y, int oldx, int oldy);
    }

    public interface ScrollStopListener {
        void onScrollStop();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
        // Each scroll change cancels the pending timer before starting a new one, so only the last
        // scroll in a burst can reach the stop callback. The interval unsubscribes itself on its
        // first tick, which makes it a one-shot 500 ms timer on the main thread.
        if (scrollDisposable != null) {
            scrollDisposable.unsubscribe();
            scrollDisposable = null;
        }
        // reports a scroll stop once no scroll happened for 500 ms
        scrollDisposable = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (scrollStopListener != null) {
                        scrollStopListener.onScrollStop();
                    }
                    if (scrollDisposable != null) {
                        scrollDisposable.unsubscribe();
                        scrollDisposable = null;
                    }
                });
    }

    public void setOnScrollChangeListener(ScrollListener onScrollChangeListener) {
        scrollListener = onScrollChangeListener;
    }

    public void setOnScrollStopListener(ScrollStopListener onScrollStopListener) {
        scrollStopListener = onScrollStopListener;
    }

    private int verticalScrollRange = 0;

    @Override
    protected int computeVerticalScrollRange() {
        // The range is cached on each framework call so that outside callers can read it through
        // getVerticalScrollRange; it stays 0 until the first computation.
        verticalScrollRange = super.computeVerticalScrollRange();
        return verticalScrollRange;
    }

    public int getVerticalScrollRange() {
        return verticalScrollRange;
    }

    /**
     * Defaults to true and is only stored and returned here; callers decide what it governs.
     */
    private boolean recyclable = true;

    public void setRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public boolean getRecyclable() {
        return recyclable;
    }

    //dp与px转换
    private static int pxToDp(Context context, float pxValue) {
        // The result is rounded to the nearest int by adding 0.5 before truncation; for example, a
        // value of 3.0 on a display density of 3.0 gives (int)(3.0 / 3.0 + 0.5) = 1.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
