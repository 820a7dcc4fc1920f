package com.bravero.browser.feature.feature_progressbar;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bravero.app.AppResources;
import com.bravero.browser.extension.Extension_WebChromeClient;
import com.bravero.browser.feature.FeatureBase;

/**
 * A thin progress bar over the top of the page while it loads (the view the reporter feature finds
 * by its id, progress_bar).
 */
public class Feature_ProgressBar extends FeatureBase {
    private ProgressBar bar;

    @Override
    public void init() {
        bar = new ProgressBar(getWebView().getContext(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(AppResources.AppIdResources.progress_bar);
        bar.setMax(100);
        int height = (int) (3 * getWebView().getResources().getDisplayMetrics().density);
        ((ViewGroup) getWebViewController().getView()).addView(bar,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setExtensionWebChromeClient(new Extension_WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        super.init();
    }
}
