/*
 * Extends WebView with a bridge that carries page-to-Java calls over JavaScript prompts. Interface
 * objects are kept by name. Each registration loads one guarded javascript: script per interface,
 * and the inner clients load them again on page start and on every progress change, so each body
 * runs once per page window. ChromeClient.onJsPrompt routes bridge messages to the named entry and
 * confirms the prompt with its result. Construction removes the search box bridge on some API
 * levels and turns off file access, and destroy empties state, detaches the view and clears a
 * static platform callback.
 */
package com.qihoo.lianxian.view.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SafeWebView extends WebView {

    /**
     * Null until the first addJavascriptInterface call, and while it is null the setters hold back
     * the inner client types. A repeated name replaces the earlier entry.
     */
    private Map<String, JavascriptInterfaceEntry> javascriptInterfaces;
    /**
     * Each value is wrapped by wrapScript and loaded again on every page start and progress change
     * while the interface map exists.
     */
    private Map<Integer, String> pendingScripts;

    /**
     * These are set only while no interface exists; applyPendingClients hands each held client to
     * its setter and then clears it.
     */
    private ChromeClient pendingChromeClient;
    private PageLoadClient pendingWebViewClient;

    // constructors

    public SafeWebView(Context context) {
        this(context, null);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeSearchBoxBridge();
        getSettings().setAllowFileAccess(false);
    }

    // api

    /**
     * Registers the interface, applies pending clients and injects all registered interfaces.
     */
    @Override
    @Deprecated
    public void addJavascriptInterface(Object object, String interfaceName) {
        if (javascriptInterfaces == null) {
            javascriptInterfaces = new HashMap<>();
        }

        javascriptInterfaces.put(interfaceName, new JavascriptInterfaceEntry(object, interfaceName));
        applyPendingClients();

        if (javascriptInterfaces != null) {
            // Injects every registered interface, not just the new one, and scripts already run in
            // the current page return early on their flag.
            injectAllInterfaces();
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only PageLoadClient instances are held back; any other WebViewClient is installed at
        // once and never triggers injection.
        if (client instanceof PageLoadClient) {
            if (javascriptInterfaces != null) {
                super.setWebViewClient(client);
            } else {
                pendingWebViewClient = (PageLoadClient) client;
            }
        } else {
            super.setWebViewClient(client);
        }
    }

    /**
     * Defers a {@link ChromeClient} until a javascript interface is added or a page is loaded.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof ChromeClient) {
            if (javascriptInterfaces != null) {
                super.setWebChromeClient(client);
            } else {
                pendingChromeClient = (ChromeClient) client;
            }
        } else {
            super.setWebChromeClient(client);
        }
    }

    /**
     * Clears all javascript interfaces before destroy.
     */
    @Override
    public void destroy() {
        // Emptied first so that callbacks arriving during teardown inject nothing, and a bridge
        // prompt then finds no entry and is cancelled.
        if (javascriptInterfaces != null) {
            javascriptInterfaces.clear();
        }

        if (pendingScripts != null) {
            pendingScripts.clear();
        }

        removeAllViews();
        setVisibility(View.GONE);
        // This removes only this view from its parent.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }

        clearStaticConfigCallback();

        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        if (javascriptInterfaces == null) {
            applyPendingClients();
        }

        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (javascriptInterfaces == null) {
            applyPendingClients();
        }

        super.loadUrl(url, additionalHttpHeaders);
    }

    // internal methods

    private void applyPendingClients() {
        if (pendingChromeClient != null) {
            setWebChromeClient(pendingChromeClient);
            pendingChromeClient = null;
        }

        if (pendingWebViewClient != null) {
            setWebViewClient(pendingWebViewClient);
            pendingWebViewClient = null;
        }
    }

    /**
     * Each script passes through this class's loadUrl, which goes straight to the platform here
     * because the map is never null when this runs. Scripts load in HashMap order.
     */
    private void injectAllInterfaces() {
        for (Map.Entry<String, JavascriptInterfaceEntry> entry : javascriptInterfaces.entrySet()) {
            loadUrl(buildInjectScript(entry.getKey(), entry.getValue().getScriptBody()));
        }
    }

    private void injectAllScripts() {
        for (Map.Entry<Integer, String> entry : pendingScripts.entrySet()) {
            loadUrl(wrapScript(entry.getValue()));
        }
    }

    /**
     * For bridgeName app the flag is __injectFlag_app__: the first run sets it and executes body,
     * and later runs in the same window log that it was injected and return. Errors are caught and
     * logged as warnings.
     */
    public String buildInjectScript(String bridgeName, String body) {
        String FLAG_INJECTED = String.format("__injectFlag_%1$s__", bridgeName);
        return "javascript:try{(function(){" +
                "if(window." + FLAG_INJECTED + "){console.log('" + FLAG_INJECTED + " has been injected');return;}" +
                "window." + FLAG_INJECTED + "=true;" +
                body +
                "}())}catch(e){console.warn(e)}";
    }

    public String wrapScript(String body) {
        return "javascript:try{" + body + "}catch(e){console.warn(e)}";
    }

    /**
     * Clears the static BrowserFrame.sConfigCallback reference via reflection.
     */
    private void clearStaticConfigCallback() {
        // Below Jelly Bean, BrowserFrame is reached through the declared types of
        // WebView.mWebViewCore and its mBrowserFrame field, and later it is loaded by name. The
        // static field is set to null, and a missing class or field makes this a no-op.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field webViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
                Class<?> webViewCoreClass = webViewCoreField.getType();
                Field browserFrameField = webViewCoreClass.getDeclaredField("mBrowserFrame");
                Class<?> browserFrameClass = browserFrameField.getType();
                Field sConfigCallbackField = browserFrameClass.getDeclaredField("sConfigCallback");
                sConfigCallbackField.setAccessible(true);
                sConfigCallbackField.set(null, null);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException ignored) {
            }

        } else {
            try {
                Class<?> browserFrameClass = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallbackField = browserFrameClass.getDeclaredField("sConfigCallback");
                if (sConfigCallbackField != null) {
                    sConfigCallbackField.setAccessible(true);
                    sConfigCallbackField.set(null, null);
                }
            } catch (NoSuchFieldException ignored) {
            } catch (ClassNotFoundException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Removes the built-in <b>searchBoxJavaBridge_</b> interface on API levels 11 to 16.
     */
    @TargetApi(11)
    protected boolean removeSearchBoxBridge() {
        try {
            // The call is made only on API 11 to 16, and any exception, including one thrown by
            // the invoked method, returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 17) {
                Method method = this.getClass().getMethod("removeJavascriptInterface", new Class[]{String.class});
                method.invoke(this, "searchBoxJavaBridge_");
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // inner classes

    public class PageLoadClient extends WebViewClient {

        /**
         * A new page starts without the old window's flags, so interfaces are re-injected and
         * pending scripts reloaded here.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (javascriptInterfaces != null) {
                injectAllInterfaces();
            }
            if (pendingScripts != null) {
                injectAllScripts();
            }
            super.onPageStarted(view, url, favicon);
        }
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every progress report and issues one load per interface and per pending
            // script each time. Interface bodies still run once per window, while wrapScript
            // bodies run on every report.
            if (javascriptInterfaces != null) {
                injectAllInterfaces();
            }
            if (pendingScripts != null) {
                injectAllScripts();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // check whether the prompt carries a bridge message
            boolean fromWeb = true;

            // A prompt counts as a bridge call only when the map exists and the message passes the
            // entry type's check; otherwise the default handling applies.
            if (javascriptInterfaces == null || !JavascriptInterfaceEntry.isBridgeMessage(message)) {
                fromWeb = false;
            }

            // not a bridge message (default behavior)
            if (!fromWeb) {
                return super.onJsPrompt(view, url, message, defaultValue, result);

            } else { // bridge message

                // parse the message
                JSONObject object = JavascriptInterfaceEntry.parseMessage(message);

                // call java method
                String interfaceName = JavascriptInterfaceEntry.getInterfaceName(object);
                // A registered name is invoked with the view and the parsed object, and its string
                // becomes the prompt's return value in the page. A missing or unknown name cancels
                // the prompt.
                if (interfaceName != null) {
                    JavascriptInterfaceEntry entry = javascriptInterfaces.get(interfaceName);
                    if (entry != null) {
                        String res = entry.invoke(view, object);
                        // return the result to the page
                        result.confirm(res);
                        return true;
                    }
                }
                result.cancel();
            }

            // Returning true marks the prompt as handled, so no dialog appears for bridge
            // messages.
            return true;
        }
    }
}
