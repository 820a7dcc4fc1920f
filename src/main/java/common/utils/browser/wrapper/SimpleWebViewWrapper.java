/*
 * A FrameLayout that holds only the web view of a controller built by BrowserControllerFactory,
 * sized to fill the wrapper.
 */
package common.utils.browser.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravero.browser.foundation.WebViewController;
import com.bravero.browser.foundation.WebViewEx;

import common.utils.browser.factory.BrowserControllerFactory;

/**
 * @Function: 仅包含一个WebView控件的ViewGroup
 */
public class SimpleWebViewWrapper extends FrameLayout {

    /**
     * Set once during construction and returned as-is by getWebViewController.
     */
    private WebViewController webViewController;

    public SimpleWebViewWrapper(Context context) {
        super(context);
        initWebView(context);
    }

    public SimpleWebViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public SimpleWebViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    /**
     * Each constructor calls this, so the controller exists as soon as the wrapper is built and
     * its view is the wrapper's single child.
     */
    private void initWebView(Context context) {
        webViewController = BrowserControllerFactory.createController(context);
        addView(webViewController.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebViewController getWebViewController() {
        return webViewController;
    }

    public WebViewEx getWebView() {
        WebViewEx webViewEx = null;
        // Any Throwable from the controller is swallowed and null is returned, so callers must
        // check for null.
        try {
            webViewEx = getWebViewController().getWebView();
        } catch (Throwable e) {
        }
        return webViewEx;
    }
}
