package com.bravero.module.live.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.live.LiveScreens;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.CommonWebViewActivity;
import common.utils.browser.wrapper.SimpleWebViewWrapper;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The player screen (live/live_player) as the app opens it: a web page's script calls
 * $_video.OnClickVideo({"type","id"}) (the web container's open-video feature); the screen plays
 * the video's stream from /video/play, its back button closes it, and it closes at the video's end.
 */
@RunWith(AppRunner.class)
public class LivePlayerActivityTest {
    @After
    public void tearDown() throws Exception {
        InfoScreens.forgetMobileNetworkAnswer();
    }

    /** What the page's script does on a tap on a video: $_video.OnClickVideo(json). */
    private static void clickVideoInPage(Device device, String id) throws Exception {
        SimpleWebViewWrapper page = (SimpleWebViewWrapper) device.find("webView");
        Object video = shadowOf(page.getWebView()).getJavascriptInterface("$_video");
        Method onClickVideo = video.getClass().getMethod("OnClickVideo", String.class);
        onClickVideo.setAccessible(true);
        onClickVideo.invoke(video, "{\"type\":\"video\",\"id\":\"" + id + "\"}");
        assertTrue(device.waitFor(LivePlayerActivity.class.getName(), 5000));
    }

    /** Lets time pass until the condition holds (at most 10 s); true when it does. */
    private static boolean waitUntil(Device device, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.pass(100);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void aVideoOfAPagePlaysClosesOnBackAndAtItsEnd() throws Exception {
        LiveScreens screens = LiveScreens.startToMain();
        Device device = screens.device;
        device.openUrl("btime://v1/goto/webview?url=" + Uri.encode("https://h5.newsportal.example/video/page.html"));
        assertTrue(device.waitFor(CommonWebViewActivity.class.getName(), 5000));

        clickVideoInPage(device, "v301");
        // on a mobile network the player asks first (once)
        assertTrue(waitUntil(device, () -> device.find("btn_confirm") != null));
        device.step("click btn_confirm");
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        assertTrue(waitUntil(device, player::isPlaying));
        assertTrue(player.getCurrentStream().getStream_url().contains("/v301?duration=4"));
        device.step("click iv_back");
        assertTrue(device.waitFor(CommonWebViewActivity.class.getName(), 5000));
        assertFalse("released", player.isPlaying());

        clickVideoInPage(device, "v301");
        assertTrue(waitUntil(device, player::isPlaying));
        assertTrue("closed at the end", device.waitFor(CommonWebViewActivity.class.getName(), 10000));
    }
}
