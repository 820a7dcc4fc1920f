package com.bravero.module.info.newsdetail.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;

import com.bravero.module.info.InfoScreens;
import com.bravero.module.info.newsdetail.VideoNewsFragment;
import com.bravero.module.info.newsdetail.video.VideoPanelView;
import com.bravero.module.info.newsdetail.gallerynews.GalleryNewsFragment;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Previewing a photo draft and publishing it (job info 24), opened by its btime://v1/goto/photo_draft
 * link: the draft shows as a gallery, and publishing it (confirmed in the dialog) closes the
 * preview and lists the item in its channel. A video draft's preview plays its video, and once the
 * player has let go of it, the panel's play button (under the player view) plays it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsPreviewActivityTest {

    @Before
    public void setUp() {
        InfoScreens.start();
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

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(BackendServer.start().baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aPhotoDraftIsPreviewedAsAGalleryAndPublished() throws Exception {
        String server = BackendServer.start().baseUrl();
        assertFalse("a draft is not listed", get("news/list?cid=recommend&count=100").contains("我的图片稿件"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.open(from, "btime://v1/goto/photo_draft?gid=d0001&zm="
                + URLEncoder.encode(server + "detail/api?gid=d0001", "utf-8"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link opened a page", intent);
        assertEquals(NewsPreviewActivity.class.getName(), intent.getComponent().getClassName());

        NewsPreviewActivity preview = Robolectric.buildActivity(NewsPreviewActivity.class, intent).setup().visible().get();
        assertTrue(preview.getSupportFragmentManager().getFragments().get(0) instanceof GalleryNewsFragment);
        View decor = preview.getWindow().getDecorView();
        for (int i = 0; i < 500 && (findPager(decor) == null || findPager(decor).getAdapter() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewPager pager = findPager(decor);
        assertNotNull("the draft's images are shown", pager.getAdapter());
        assertTrue("both images are paged", pager.getAdapter().getCount() >= 2);
        assertNotNull("the draft's title", Device.findByText(decor, "我的图片稿件"));

        View publish = Device.findByText(decor, "发布");
        assertNotNull("the toolbar offers to publish", publish);
        publish.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("publishing is confirmed first", confirm);
        Device.findByText(confirm.getWindow().getDecorView(), "发布").performClick();
        for (int i = 0; i < 500 && !preview.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the preview closes once published", preview.isFinishing());
        assertTrue("the published item heads its channel", get("news/list?cid=recommend&count=1").contains("我的图片稿件"));
    }

    @Test
    public void aVideoDraftPlaysAndItsPlayButtonTakesATap() throws Exception {
        String server = BackendServer.start().baseUrl();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.open(from, "btime://v1/goto/video_draft?gid=d0002&video_id=d0002&video_type=1&zm="
                + URLEncoder.encode(server + "detail/api?gid=d0002", "utf-8"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsPreviewActivity preview = Robolectric.buildActivity(NewsPreviewActivity.class, intent).setup().visible().get();
        VideoNewsFragment page = (VideoNewsFragment) preview.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the draft's video plays once its detail is loaded", InfoScreens.waitPlaying());
        assertTrue(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url().contains("d0002"));

        VideoPanelView panel = (VideoPanelView) ((ViewGroup) page.getView().findViewById(com.bravero.bjtime.R.id.player_container)).getChildAt(0);
        VideoPlayerView player = panel.getPlayerView();
        player.stop();
        assertFalse(player.isActive());
        long down = SystemClock.uptimeMillis();
        float x = panel.getWidth() / 2f, y = panel.getHeight() / 2f;
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the play button plays it again", InfoScreens.waitPlaying());
        assertTrue(player.isActive());
        LiveVideoPlayer.getInstance().release();
    }
}
