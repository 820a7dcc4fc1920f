package com.bravero.browser.foundation;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a {@link WebViewController}.
 */
public class WebViewEx extends WebView {
    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Runs a script ("javascript:..." or plain) in the page. */
    public void loadJavaScript(String script) {
        if (script == null) {
            return;
        }
        String code = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        evaluateJavascript(code, null);
    }
}
