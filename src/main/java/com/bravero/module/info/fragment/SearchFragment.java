/*
 * Loads the configured search page in a web view, adding the "keyword" and "hotword" arguments to
 * its query. A second after the page finishes loading, a JavaScript init call passes it font size,
 * network, user, login, token and version state. Two JavaScript paths follow: switching to this
 * page calls search_show(), and event-bus payloads are loaded into the web view. Listeners and the
 * controller are released in onDestroyView.
 */
package com.bravero.module.info.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.browser.extension.Extension_WebViewClient;
import com.bravero.browser.feature.FeatureBase;
import com.bravero.browser.foundation.WebViewController;
import com.bravero.account.user.UserSession;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;

import common.service_interface.IUserConfigService;
import common.service_interface.SwitchNotifier;
import common.utils.browser.wrapper.SimpleWebViewWrapper;
import common.utils.config.AppConfig;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.utils.JsonUtils;
import common.utils.utils.annotation.ReportName;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@ReportName(name = "搜索")
@RouterExport
public class SearchFragment extends BaseFragment implements SwitchNotifier.SwitchListener {
    private String callback;
    /**
     * Run in the page each time the switch notifier selects this page.
     */
    private String SHOW_JS = "javascript:search_show()";
    /**
     * Set in onViewCreated and nulled in onDestroyView; switchToThis and onEventMainThread use it
     * without a null check, so they rely on running only while the view exists.
     */
    WebViewController controller;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        QEventBus.getEventBus().register(this);
        String url = AppConfig.getSearchPageUrl();
        if (getArguments() != null) {
            String keyword = getArguments().getString("keyword");
            String hotWord = getArguments().getString("hotword");
            // Both parameters are always appended once arguments exist; a missing value yields an
            // empty parameter. For example, keyword "a b" and no hotword give
            // "?keyword=a%20b&hotword=".
            url += "?keyword=" + (TextUtils.isEmpty(keyword) ? "" : Uri.encode(keyword)) + "&hotword=" + (TextUtils.isEmpty(hotWord) ? "" : Uri.encode(hotWord));
        }
        SimpleWebViewWrapper webViewWrapper=(SimpleWebViewWrapper)view.findViewById(AppResources.IdRes.webView);
        controller=webViewWrapper.getWebViewController();
        controller.loadUrl(url);
        controller.addFeature(new FeatureBase() {

            @Override
            public void init() {
                super.init();
                setExtensionWebViewClient(new Extension_WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // pass the initial page state to the page a second after loading
                        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker()
                                .schedule(() -> onPageFinishedInit(SearchFragment.this), 1000L, TimeUnit.MILLISECONDS);
                    }
                });
            }
        });
        // Paired with unregisterListener in onDestroyView.
        UrlOpener.getService("info", "switch_to_search", SwitchNotifier.class).registerListener(this);
    }

    /**
     * Builds the page's init object and evaluates init(...) with it. fontsize is the stored size
     * plus one, so size 2 sends 3. networkstatus is "wifi" only for status 0. nightmode is 0 when
     * night mode is on and 1 otherwise. On a JSONException the keys added so far are still sent.
     */
    static void onPageFinishedInit(SearchFragment fragment) {
        JSONObject init = new JSONObject();
        try {
            init.put("fontsize", UrlOpener.getService("settings", "config", IUserConfigService.class).getCurrentFontSize() + 1);
            init.put("networkstatus", LogSwitch.getNetworkStatus() == 0 ? "wifi" : "mobile");
            init.put("userinfo", JsonUtils.toJson(UserSession.getCurrentUser()));
            init.put("isLogin", !UserSession.isLoggedOut());
            init.put("browse_mode", UrlOpener.getService("settings", "config", IUserConfigService.class).getDownloadPicSetting());
            init.put("nightmode", UrlOpener.getService("settings", "config", IUserConfigService.class).isNightModeEnabled() ? 0:1);
            init.put("token", BTimeUtils.TokenHelper.getToken());
            init.put("ver", String.valueOf(AppVersionUtils.getVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Skips evaluation when the view was destroyed before the delayed call ran.
        if (fragment.controller != null) {
            fragment.controller.evaluateJavascript("javascript:init(" + init.toString() + ");");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutRes.fragment_search, container, false);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before the controller is destroyed and nulled, so no later switch
        // or event reaches a null controller.
        UrlOpener.getService("info", "switch_to_search", SwitchNotifier.class).unregisterListener(this);
        QEventBus.getEventBus().unregister(this);
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        super.onDestroyView();
    }

    @Override
    public void switchToThis() {
        controller.evaluateJavascript(SHOW_JS);
    }


    /**
     * Loads the payload's toJs string as a URL, so a "javascript:" string runs in the current
     * page; it is also kept in callback.
     */
    public void onEventMainThread(FeedEntities.JsPayload event) {

        callback = event.toJs;
        controller.loadUrl(callback);
    }

}
