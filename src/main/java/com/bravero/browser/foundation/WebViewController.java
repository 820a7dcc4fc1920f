package com.bravero.browser.foundation;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.bravero.browser.extension.Extension_WebChromeClient;
import com.bravero.browser.extension.Extension_WebViewAction;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A web view in a frame, with features: each feature is initialised when added, its extension
 * clients hear the web view's events in the order the features were added, and it can be sent
 * events by its class.
 */
public class WebViewController {
    private final Context context;
    private final FrameLayout view;
    private final WebViewEx webView;
    private final List<FeatureBase> features = new CopyOnWriteArrayList<>();
    private final WebViewBaseUI baseUI;

    public WebViewController(Context context) {
        this.context = context;
        view = new FrameLayout(context);
        webView = new WebViewEx(context);
        view.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        baseUI = new WebViewBaseUI(view);
        webView.setWebViewClient(new DispatchingClient());
        webView.setWebChromeClient(new DispatchingChromeClient());
    }

    public Context getContext() {
        return context;
    }

    /** The frame holding the web view (features may add views to it). */
    public View getView() {
        return view;
    }

    /** The same frame as getView. */
    public View getRootView() {
        return view;
    }

    public WebViewBaseUI getWebViewBaseUI() {
        return baseUI;
    }

    public WebViewEx getWebView() {
        return webView;
    }

    public void addFeature(FeatureBase feature) {
        features.add(feature);
        feature.attach(this);
        feature.init();
    }

    /** Sends an event to the feature of the class; nothing happens without one. */
    public void callFeature(Class<? extends FeatureBase> type, String event, Object... params) {
        invokeFeature(type, event, params);
    }

    /** Sends an event to the feature of the class and gives back its answer (null without one). */
    public Object invokeFeature(Class<? extends FeatureBase> type, String event, Object[] params) {
        for (FeatureBase feature : features) {
            if (type.isInstance(feature)) {
                return feature.onReceiveEvent(event, params);
            }
        }
        return null;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    public void evaluateJavascript(String script) {
        webView.loadJavaScript(script);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    /** Clears the page for reuse: the features hear it first. */
    public void clear() {
        for (FeatureBase feature : features) {
            Extension_WebViewAction action = feature.getExtensionWebViewAction();
            if (action != null) {
                action.preAction_clearContent();
            }
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        for (FeatureBase feature : features) {
            feature.unInit();
        }
        features.clear();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    private class DispatchingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            for (FeatureBase feature : features) {
                Extension_WebViewClient client = feature.getExtensionWebViewClient();
                if (client != null && client.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            for (FeatureBase feature : features) {
                Extension_WebViewClient client = feature.getExtensionWebViewClient();
                if (client != null) {
                    client.onPageStarted(view, url, favicon);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            for (FeatureBase feature : features) {
                Extension_WebViewClient client = feature.getExtensionWebViewClient();
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            for (FeatureBase feature : features) {
                Extension_WebViewClient client = feature.getExtensionWebViewClient();
                if (client != null) {
                    client.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            for (FeatureBase feature : features) {
                Extension_WebViewClient client = feature.getExtensionWebViewClient();
                WebResourceResponse response = client == null ? null : client.shouldInterceptRequest(view, url);
                if (response != null) {
                    return response;
                }
            }
            return null;
        }
    }

    private class DispatchingChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            for (FeatureBase feature : features) {
                Extension_WebChromeClient client = feature.getExtensionWebChromeClient();
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            for (FeatureBase feature : features) {
                Extension_WebChromeClient client = feature.getExtensionWebChromeClient();
                if (client != null) {
                    client.onReceivedTitle(view, title);
                }
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            for (FeatureBase feature : features) {
                Extension_WebChromeClient client = feature.getExtensionWebChromeClient();
                View progress = client == null ? null : client.getVideoLoadingProgressView();
                if (progress != null) {
                    return progress;
                }
            }
            return null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            for (FeatureBase feature : features) {
                Extension_WebChromeClient client = feature.getExtensionWebChromeClient();
                if (client != null) {
                    client.onShowCustomView(view, callback);
                }
            }
        }

        @Override
        public void onHideCustomView() {
            for (FeatureBase feature : features) {
                Extension_WebChromeClient client = feature.getExtensionWebChromeClient();
                if (client != null) {
                    client.onHideCustomView();
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
            String type = types != null && types.length > 0 && types[0] != null && !types[0].isEmpty() ? types[0] : "*/*";
            for (FeatureBase feature : features) {
                Extension_WebChromeClient client = feature.getExtensionWebChromeClient();
                if (client != null) {
                    client.openFileInput(null, filePathCallback, type);
                    return true;
                }
            }
            return false;
        }
    }
}
