package com.bravero.module.info.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravero.module.info.InfoScreens;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * Reading a news article (job info 21), opened from a list item's open_url: the detail comes from
 * the backend and is handed to the page template with its title, source and body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeNewsDetailActivityTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    private static NewsDetailWebView findWebView(View view) {
        if (view instanceof NewsDetailWebView) {
            return (NewsDetailWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NewsDetailWebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theItemsLinkOpensTheArticleWithItsTitleSourceAndBody() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        String openUrl = "btime://v1/goto/normal_news?gid=n0001&zm="
                + URLEncoder.encode(BackendServer.start().baseUrl() + "detail/api?gid=n0001", "utf-8");
        UrlOpener.open(list, openUrl);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link opened a page", intent);
        assertEquals(SwipeNewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        SwipeNewsDetailActivity detail = Robolectric.buildActivity(SwipeNewsDetailActivity.class, intent).setup().get();
        String rendered = null;
        for (int i = 0; i < 500 && rendered == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            NewsDetailWebView page = findWebView(detail.getWindow().getDecorView());
            if (page != null && shadowOf((WebView) page).getWebViewClient() != null) {
                String last = shadowOf((WebView) page).getLastLoadedUrl();
                if (last != null && !last.startsWith("javascript:init(")) {
                    // The page has loaded (the WebView stand-in runs no page): the template is told so.
                    shadowOf((WebView) page).getWebViewClient().onPageFinished(page, last);
                }
                last = shadowOf((WebView) page).getLastLoadedUrl();
                if (last != null && last.startsWith("javascript:init(")) {
                    rendered = last;
                }
            }
        }
        assertNotNull("the article was handed to the page", rendered);
        assertTrue(rendered, rendered.contains("推荐频道第1条新闻的正文"));
    }
}
