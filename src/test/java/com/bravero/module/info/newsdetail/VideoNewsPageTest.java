package com.bravero.module.info.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.lebo.ToupingTipDialogActivity;
import com.bravero.common.videosdk.videoplayer.FullScreenPlayerActivity;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.live.LiveScreens;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A video news item (job info 21) tapped in the home tab's video channel: its detail page plays the
 * item's video on the page's player (the replay/share panel waits for the end), whose full screen
 * control moves it, playing, to FullScreenPlayerActivity (job 35) and back to the page, whose cast
 * button plays it on the TV picked in the device list (ToupingTipDialogActivity) from the page's position,
 * paused on the page. On wifi, as README's start line: the video plays before the feed's MainActivity stops.
 */
@RunWith(AppRunner.class)
public class VideoNewsPageTest {
    @After
    public void tearDown() throws Exception {
        System.clearProperty(LelinkSourceSDK.DEVICES_SETTING);
        InfoScreens.forgetMobileNetworkAnswer();
    }

    @Test
    public void aTappedVideoItemPlaysOnItsPageAndInFullScreen() throws Exception {
        LiveScreens screens = LiveScreens.startToMain();
        Device device = screens.device;
        device.network("wifi");
        if (device.find("gift_float_view_close") != null) {
            device.step("click gift_float_view_close");
        }
        device.step("click \"视频\"");
        assertTrue(screens.waitUntil(() -> device.find("\"视频新闻第1条\"") != null));
        // the row's tap area (item_click) over its title
        ((View) device.find("\"视频新闻第1条\"").getParent()).findViewById(com.bravero.bjtime.R.id.item_click).performClick();
        assertTrue(device.waitFor(SwipeNewsDetailActivity.class.getName(), 5000));
        SwipeNewsDetailActivity detail = (SwipeNewsDetailActivity) device.current();
        assertTrue("the video page", detail.detailView instanceof VideoNewsFragment);

        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        List<Integer> positions = new CopyOnWriteArrayList<>();
        player.getEventSubject().addProgressChangeAction((total, position) -> positions.add(position),
                rx.android.schedulers.AndroidSchedulers.mainThread());
        assertTrue("playing", screens.waitUntil(player::isPlaying));
        assertTrue("the item's video", player.getCurrentStream().getStream_url().contains("n0038"));
        assertTrue("progress reported", screens.waitUntil(() -> positions.size() >= 2 && positions.get(positions.size() - 1) > 0));
        VideoPlayerView pagePlayer = ((VideoNewsFragment) detail.detailView).videoPlayerLayout.getPlayerView();
        assertSame("on the page's player", pagePlayer, VideoPlayerView.getBindingView());
        assertNull("the replay/share panel waits for the end", device.find("tv_replay"));

        // the controls hide 3 s after they show: a tap on the video shows them again
        if (device.find("vp_full_screen") == null) {
            pagePlayer.performClick();
        }
        device.step("click vp_full_screen");
        assertTrue(device.waitFor(FullScreenPlayerActivity.class.getName(), 5000));
        assertTrue(VideoPlayerView.isFullScreen());
        assertSame("the video moved to full screen", ((FullScreenPlayerActivity) device.current()).getVideoPlayerView(),
                VideoPlayerView.getBindingView());
        int before = player.getCurrentPosition();
        assertTrue("playing in full screen", screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > before));
        device.step("back");
        assertTrue(device.waitFor(SwipeNewsDetailActivity.class.getName(), 5000));
        assertFalse(VideoPlayerView.isFullScreen());
        assertSame("back on the page's player", pagePlayer, VideoPlayerView.getBindingView());
        // the page's player goes on from where full screen left it
        int left = player.getCurrentPosition();
        assertTrue("playing on the page again", screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > left));

        // the panel's cast button lists the TVs found (the setting's); the first one picked plays the video, paused here
        System.setProperty(LelinkSourceSDK.DEVICES_SETTING, "Living room TV,Bedroom box");
        if (device.find("vp_cast") == null) {
            pagePlayer.performClick();
        }
        device.step("click vp_cast");
        assertTrue(device.waitFor(ToupingTipDialogActivity.class.getName(), 5000));
        RecyclerView tvs = device.current().findViewById(ResourceIds.WidgetIds.recyclerview_device_list);
        assertTrue(screens.waitUntil(() -> tvs.getAdapter().getItemCount() == 2));
        int position = player.getCurrentPosition();
        ((View) device.find("\"Living room TV\"").getParent()).performClick();
        LelinkSourceSDK tv = LelinkSourceSDK.getInstance();
        assertTrue("playing on the TV", screens.waitUntil(tv::isPlaying));
        assertEquals(player.getCurrentStream().getStream_url(), tv.getPlayingUrl());
        assertEquals("from the page's position", position / 1000 * 1000, tv.getPosition());
        assertTrue("paused on the page", player.isPaused());
        screens.closeAll();
    }
}
