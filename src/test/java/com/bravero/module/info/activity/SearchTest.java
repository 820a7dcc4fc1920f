package com.bravero.module.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search (job info 25), opened by the web pages' /goto/search link: the search page (an asset of the
 * app) is loaded with the link's keyword and, once loaded, told the app's state (font, login, night
 * mode); switching to another tab closes the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {
    private final ScreenRunner screens = new ScreenRunner();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String evaluated(WebView page) {
        String script = shadowOf(page).getLastEvaluatedJavascript();
        return script != null ? script : shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void theLinkOpensTheSearchPageWithItsKeywordAndATabChangeClosesIt() throws Exception {
        Activity search = screens.openLink(null, "btime://v1/goto/search?keyword=" + "冬奥");
        assertTrue(search instanceof SearchActivity);
        WebView page = webView(search.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/search/html/search.html?keyword=" + Uri.encode("冬奥") + "&hotword=", url);
        String html = new java.util.Scanner(search.getAssets().open("search/html/search.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue("the app ships the page with the calls it makes", html.contains("function init(") && html.contains("function search_show("));

        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        screens.waitUntil(() -> String.valueOf(evaluated(page)).startsWith("init("));
        assertTrue(evaluated(page), evaluated(page).contains("\"isLogin\":false"));

        QEventBus.getEventBus().post(new UiEventMessages.TabChangedEvent(0, "推荐"));
        screens.device.settle(200);
        assertTrue(search.isFinishing() || search.isDestroyed());
    }
}
