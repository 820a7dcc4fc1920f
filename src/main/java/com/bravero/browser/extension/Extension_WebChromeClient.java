package com.bravero.browser.extension;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * A feature's share of the web view's chrome client; the controller hands the chrome calls to every
 * feature's extension, and a page's file chooser to {@link #openFileInput}.
 */
public class Extension_WebChromeClient extends WebChromeClient {
    /**
     * A page asks for a file of the given MIME type; answer through one of the callbacks (the first
     * for old pages, the second for new ones; the other is null).
     */
    public void openFileInput(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond,
                              String type) {
    }
}
