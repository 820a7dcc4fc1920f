package com.bravero.browser.feature;

import com.bravero.browser.extension.Extension_WebChromeClient;
import com.bravero.browser.extension.Extension_WebViewAction;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.foundation.WebViewController;
import com.bravero.browser.foundation.WebViewEx;

/**
 * One feature of a web view controller: it is added with addFeature (which calls init), may hook the
 * web view's clients and the controller's actions, answers events sent to it by class, and is
 * removed with the controller (unInit).
 */
public class FeatureBase {
    private WebViewController controller;
    private Extension_WebViewClient extensionWebViewClient;
    private Extension_WebChromeClient extensionWebChromeClient;
    private Extension_WebViewAction extensionWebViewAction;

    /** Called by the controller when the feature is added. */
    public void attach(WebViewController controller) {
        this.controller = controller;
    }

    public void init() {
    }

    public void unInit() {
    }

    /** An event sent to this feature through the controller; the answer goes back to the sender. */
    public Object onReceiveEvent(String event, Object... params) {
        return null;
    }

    public WebViewController getWebViewController() {
        return controller;
    }

    public WebViewEx getWebView() {
        return controller == null ? null : controller.getWebView();
    }

    public com.bravero.browser.foundation.WebViewBaseUI getWebViewBaseUI() {
        return controller == null ? null : controller.getWebViewBaseUI();
    }

    public void setExtensionWebViewClient(Extension_WebViewClient client) {
        this.extensionWebViewClient = client;
    }

    public void setExtensionWebChromeClient(Extension_WebChromeClient client) {
        this.extensionWebChromeClient = client;
    }

    public void setExtensionWebViewAction(Extension_WebViewAction action) {
        this.extensionWebViewAction = action;
    }

    public Extension_WebViewClient getExtensionWebViewClient() {
        return extensionWebViewClient;
    }

    public Extension_WebChromeClient getExtensionWebChromeClient() {
        return extensionWebChromeClient;
    }

    public Extension_WebViewAction getExtensionWebViewAction() {
        return extensionWebViewAction;
    }
}
