/*
 * Shows one web page inside a sliding activity. The start overloads pack the url, a showTitle flag
 * and an optional nid and channel into a Bundle. initContent reads them back, picks between the
 * back arrow and a title text, wires the toolbar and close button, and adds a feature with two
 * hooks: a page-finished hook that toggles the close button and posts a loaded event, and a title
 * hook that fills the title. Back presses walk the WebView history before leaving the screen.
 * Lifecycle callbacks are forwarded to the controller that initContent sets.
 */
package com.qihoo.lianxian.activity.news;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityUtils;
import com.bravero.bjtime.R;
import com.bravero.browser.extension.Extension_WebChromeClient;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.bravero.browser.foundation.WebViewController;
import com.qihoo.lianxian.activity.MainActivity;
import com.qihoo.lianxian.browser.wrapper.SimpleWebViewWrapper;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.EventMessages;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;

import java.util.List;

public class CommonWebViewActivity extends BaseSlidingActivity {
    private Toolbar toolbar;
    private TextView closeButton;

    private WebViewController webController;

    public static void start(Context context, String url) {
        start(context,url,false);
    }

    public static void start(Context context, String url, boolean showTitle) {
        start(context,url,showTitle,"","");
    }

    public static void start(Context context, String url, String nid, String channel) {
        start(context,url,false, nid, channel);
    }

    /**
     * Null or empty nid and channel are left out of the Bundle, so they read back as null later;
     * for example start(ctx, url) passes "" for both and stores only url and showTitle.
     */
    public static void start(Context context, String url, boolean showTitle, String nid, String channel) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", showTitle);
        if (!TextUtils.isEmpty(nid)) {
            bundle.putString("nid",nid);
        }
        if (!TextUtils.isEmpty(channel)){
            bundle.putString("channel",channel);
        }
        ActivityUtils.startActivity(context, CommonWebViewActivity.class, bundle);
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.a9);
        final String url = getIntent().getStringExtra("url");
        final String nid = getIntent().getStringExtra("nid");
        final String channel = getIntent().getStringExtra("channel");
        final boolean showTitle = getIntent().getBooleanExtra("showTitle", false);
        toolbar = (Toolbar) findViewById(R.id.el);
        closeButton = (TextView) findViewById(R.id.fs);
        ImageView backButton = (ImageView) findViewById(R.id.ft);
        final TextView titleText = (TextView) findViewById(R.id.ff);

        // With showTitle true the back arrow is hidden and the title text is shown, to be filled
        // by onReceivedTitle; with false it is the other way round and page titles are ignored.
        if (showTitle) {
            backButton.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }

        webController = ((SimpleWebViewWrapper)findViewById(R.id.fu)).getWebViewController();
        // Must run after toolbar and closeButton are looked up, because it sets listeners on both.
        setupListeners();
        // The feature is added before loadUrl so that its hooks are in place for the first page's
        // events.
        webController.addFeature(new FeatureBase() {
            @Override
            public void init() {
                setExtensionWebViewClient(new Extension_WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        // The close button appears only once the page has history, since the
                        // toolbar's back action would otherwise step through that history one page
                        // at a time; on the first page back already leaves.
                        closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
                        // nid is null here when start was given an empty one.
                        QEventBus.getEventBus().post(new EventMessages.NewsPageLoadedEvent(nid));
                    }
                });

                setExtensionWebChromeClient(new Extension_WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView webView, String title) {
                        if (showTitle) {
                            titleText.setText(title);
                        }
                    }
                });
            }
        });

        webController.loadUrl(url);
    }

    @SuppressWarnings("UnusedParameters")
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void setupListeners() {
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    @SuppressWarnings("UnusedParameters")
    private void onCloseClicked(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initContent has set the controller; with
        // history left, back goes one page back and the activity stays open.
        if (webController != null && webController.getWebView().canGoBack()) {
            webController.getWebView().goBack();
        } else {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Reads up to 10 running tasks; when the first reports one or fewer running
            // activities, MainActivity is started before this one finishes, so closing the page
            // lands on the main screen instead of ending the task.
            List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(10);
            if (appTask != null && appTask.size() > 0 && appTask.get(0).numRunning<=1) {
                startActivity(new Intent(this, MainActivity.class));
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // onPause, onResume and onDestroy call webController without a null check, so they depend
        // on initContent having run first.
        webController.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webController.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        webController.destroy();
        super.onDestroy();
    }
}
