package com.bravero.browser.extension;

import android.webkit.WebViewClient;

/**
 * A feature's share of the web view's client: the controller hands every WebViewClient call to the
 * features' extension clients (a URL is taken over by the first one whose
 * shouldOverrideUrlLoading answers true).
 */
public class Extension_WebViewClient extends WebViewClient {
}
