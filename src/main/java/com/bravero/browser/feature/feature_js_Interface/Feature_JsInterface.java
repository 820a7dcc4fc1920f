package com.bravero.browser.feature.feature_js_Interface;

import android.webkit.WebSettings;

import com.bravero.browser.feature.FeatureBase;

/**
 * Lets pages run scripts and reach the app's script interfaces: JavaScript and DOM storage on.
 */
public class Feature_JsInterface extends FeatureBase {
    @Override
    public void init() {
        WebSettings settings = getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        super.init();
    }
}
