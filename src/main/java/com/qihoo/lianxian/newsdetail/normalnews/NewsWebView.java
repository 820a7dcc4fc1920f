/*
 * Shows an article inside a WebView that first loads a bundled HTML template, then receives the
 * article through JavaScript calls. renderArticle builds the render script and either runs it at
 * once or parks it in pendingScript. It waits there until NewsWebViewClient marks the page loaded
 * and flushes it. One ShareClickFactory object serves as the JavaScript bridge under three names
 * and is configured through the setter methods.
 */
package com.qihoo.lianxian.newsdetail.normalnews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravero.base_utilities.VersionUtils;
import com.qihoo.lianxian.config.AppSettings;
import com.qihoo.lianxian.newsdetail.comment.CommentActionHandler;

import rx.functions.Action0;

public class NewsWebView extends WebView {
    /**
     * Set only by NewsWebViewClient.onPageFinished; together with pendingScript it decides whether
     * renderArticle runs now or waits.
     */
    boolean pageLoaded;
    /**
     * Holds only the latest script, so a second renderArticle before the page loads replaces the
     * first.
     */
    String pendingScript;
    private WebViewClient client = new NewsWebViewClient(this);
    private Action0 loadFinishCallback;
    public void setLoadFinishCallback(Action0 loadFinishCallback){
        this.loadFinishCallback = loadFinishCallback;
    }

    public NewsWebView(Context context) {
        this(context, null);
    }

    public NewsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initSettings runs before the template load so the client and JavaScript bridge are in
        // place when the page starts.
        super(context, attrs, defStyleAttr);
        initSettings();
        loadUrl("file:///android_asset/html/news-detail.html");
    }

    /**
     * Issues the render script, then done, night mode when enabled, then image lazy loading, in
     * that order. The finish callback fires right after these calls are issued, not after the page
     * has rendered.
     */
    public void loadContent(String script){
        loadUrl(script);
        loadUrl("javascript:$ContentRender.done()");
        if (AppSettings.getInstance().isNightMode()) {
            loadUrl("javascript:$ContentRender.nightMode(1);");
        }
        loadUrl("javascript:$ContentRender.lazyLoadImage();");
        if(loadFinishCallback!=null){
            loadFinishCallback.call();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        // App cache is capped at 8388608 bytes, 8 MiB, in the app cache directory; cache mode -1
        // is the default mode.
        settings.setAppCacheMaxSize(8388608);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        String u = settings.getUserAgentString() + "(btime|android|" + VersionUtils.getVersionName() + ")";
        settings.setUserAgentString(u);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        setWebViewClient(client);
        setWebChromeClient(new WebChromeClient());
        // The cast requires this view to be created with an Activity context.
        jsBridge = new ShareClickFactory((Activity) getContext(), this);
        addJavascriptInterface(jsBridge, "$_news");
        addJavascriptInterface(jsBridge, "$_related");
        addJavascriptInterface(jsBridge, "$_video");
    }

    public void renderArticle(String content) {
        synchronized (this) {
            if (!TextUtils.isEmpty(content)) {
                // Font scale is 1 plus one eighth per font-size level: level 2 gives 1.0 + 8 /
                // 32.0 = 1.25. content is inserted as the first argument exactly as given.
                String script = "javascript:$ContentRender.renderArticle(" + content + ",false," + (1.0f + AppSettings.getInstance().getFontSizeLevel() * 4 / 32.0f) + ");";
                if (pageLoaded) {
                    loadContent(script);
                } else {
                    pendingScript = script;
                }
            }
        }
    }


    public void onScrollState(final int newState) {
        // Only state -1 triggers another lazy image load.
        if (newState == -1) {
            loadUrl("javascript:$ContentRender.lazyLoadImage();");
        }
    }


    private ShareClickFactory jsBridge;


    public void showBottomBar() {
        jsBridge.setShowBottomBar(true);
    }

    public void setZm(String zm) {
        jsBridge.setZm(zm);
    }

    public void setWapUrl(String wapUrl) {
        jsBridge.setWapUrl(wapUrl);
    }

    public void setController(CommentActionHandler controller) {
        jsBridge.setController(controller);
    }
}
