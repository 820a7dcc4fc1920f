package com.bravero.module.info.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment;
import com.bravero.module.info.newsdetail.video.VideoPanelView;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * Reading a news item (job info 21), opened from a list item's open_url: an article's detail comes
 * from the backend and is handed to the page template with its title, source and body; a gallery
 * pages its images; a video news item opened by its link plays the video the link names once its
 * detail is loaded (VideoNewsPageTest taps one in the feed).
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

    /** The open_url of the first news item the backend lists for the channel with that title. */
    private static String linkOf(String cid, String title) throws Exception {
        String page;
        try (java.io.InputStream in = new java.net.URL(BackendServer.start().baseUrl() + "news/list?count=100&cid=" + cid).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        for (com.google.gson.JsonElement item : new com.google.gson.JsonParser().parse(page).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("data")) {
            if (title.equals(item.getAsJsonObject().getAsJsonObject("data").get("title").getAsString())) {
                return item.getAsJsonObject().get("open_url").getAsString();
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static SwipeNewsDetailActivity open(String link) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.open(list, link);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SwipeNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SwipeNewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aGalleryItemPagesItsImages() throws Exception {
        SwipeNewsDetailActivity detail = open(linkOf("recommend", "推荐图集第1组"));
        for (int i = 0; i < 500 && !(detail.detailView instanceof GalleryNewsFragment
                && ((GalleryNewsFragment) detail.detailView).getView() != null
                && findPager(((GalleryNewsFragment) detail.detailView).getView()) != null
                && findPager(((GalleryNewsFragment) detail.detailView).getView()).getAdapter() != null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the gallery page replaced the article page", detail.detailView instanceof GalleryNewsFragment);
        ViewPager pager = findPager(((GalleryNewsFragment) detail.detailView).getView());
        assertNotNull("the images are paged", pager.getAdapter());
        assertTrue("its three images: " + pager.getAdapter().getCount(), pager.getAdapter().getCount() >= 3);
    }

    @Test
    public void aVideoItemOpenedByItsLinkPlaysItsVideo() throws Exception {
        String link = linkOf("video", "视频新闻第1条");
        SwipeNewsDetailActivity detail = open(link);
        assertTrue("the video page", detail.detailView instanceof VideoNewsFragment);
        VideoNewsFragment page = (VideoNewsFragment) detail.detailView;
        ViewGroup player = null;
        for (int i = 0; i < 500 && (player == null || player.getChildCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            player = page.getView() == null ? null : page.getView().findViewById(com.bravero.bjtime.R.id.player_container);
        }
        assertNotNull(player);
        assertTrue("the player panel is shown", player.getChildAt(0) instanceof VideoPanelView);
        assertEquals(android.net.Uri.parse(link).getQueryParameter("video_id"), page.videoId);
        // opened by its link (no list row prepared the player), the page plays once its detail is loaded
        LiveVideoPlayer video = LiveVideoPlayer.getInstance();
        InfoScreens.waitPlaying();
        assertTrue("the page plays its video", video.isPlaying());
        assertTrue(video.getCurrentStream().getStream_url().contains(page.videoId));
        video.release();
    }

    @After
    public void tearDown() throws Exception {
        InfoScreens.forgetMobileNetworkAnswer();
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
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

        // a like counts once: the icon shows it, and a second tap is refused
        TextView likes = detail.findViewById(com.bravero.module.info.R.id.tv_like_count);
        int before = Integer.parseInt(likes.getText().toString());
        likes.performClick();
        for (int i = 0; i < 500 && !detail.findViewById(com.bravero.module.info.R.id.iv_like).isSelected(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the like icon shows the like", detail.findViewById(com.bravero.module.info.R.id.iv_like).isSelected());
        likes.performClick();
        assertEquals("已经赞过啦！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
    }
}
