/*
 * A channel page that shows a web page instead of a list. Its view is a SimpleWebViewWrapper
 * inflated from a layout and loaded with the url argument. It creates no list presenter and
 * ignores refresh requests.
 */
package com.bravero.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.res.AppResources;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.module.live.information_stream.BaseChannelFragment;

import common.utils.browser.wrapper.SimpleWebViewWrapper;

public class WebViewFragment extends BaseChannelFragment {
    private SimpleWebViewWrapper webView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a SimpleWebViewWrapper for this cast to succeed; attachToRoot
        // is false, so the container attaches the returned view.
        webView = (SimpleWebViewWrapper)inflater.inflate(AppResources.AppLayoutResources.fragment_h5, container, false);
        if (getArguments() != null) {
            String url = getArguments().getString("url");
            // Null arguments or an empty url leave the page unloaded.
            if (!TextUtils.isEmpty(url)) {
                webView.getWebViewController().loadUrl(url);
            }
        }

        return webView;
    }

    @Override public void onDestroyView() {
        if (webView != null) {
            // The web view controller is destroyed on every view teardown, before the base class
            // tears down its own state.
            webView.getWebViewController().destroy();
        }

        super.onDestroyView();
    }

    @Override public void goRefresh(boolean stopFirst) {

    }

    @Override public InfoStreamContract.ListPresenter createPresenter(InfoStreamContract.CompleteView view) {
        return null;
    }
}
