package com.bravero.module.info.newsdetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bravero.common.videosdk.videoplayer.FullScreenPlayerActivity;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.live.LiveScreens;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.utils.ConfirmDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A video news item (job info 21) tapped in the home tab's video channel: its detail page plays the
 * item's video on the page's player (the replay/share panel waits for the end), whose full screen
 * control moves it, playing, to FullScreenPlayerActivity (job 35) and back to the page.
 */
@RunWith(AppRunner.class)
public class VideoNewsPageTest {
    /** The player's "play over the mobile network?" answer is kept for the process: forget it again. */
    @After
    public void tearDown() throws Exception {
        Field asked = ConfirmDialog.class.getDeclaredField("dialogShown");
        asked.setAccessible(true);
        asked.setBoolean(null, false);
    }

    @Test
    public void aTappedVideoItemPlaysOnItsPageAndInFullScreen() throws Exception {
        LiveScreens screens = LiveScreens.startToMain();
        Device device = screens.device;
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
        // on a mobile network the player asks first (once)
        assertTrue(screens.waitUntil(() -> device.find("btn_confirm") != null));
        device.step("click btn_confirm");
        assertTrue("playing", screens.waitUntil(player::isPlaying));
        assertTrue("the item's video", player.getCurrentStream().getStream_url().contains("n0038"));
        assertTrue("progress reported", screens.waitUntil(() -> positions.size() >= 2 && positions.get(positions.size() - 1) > 0));
        VideoPlayerView pagePlayer = ((VideoNewsFragment) detail.detailView).videoPlayerLayout.getPlayerView();
        assertSame("on the page's player", pagePlayer, VideoPlayerView.getBindingView());
        assertNull("the replay/share panel waits for the end", device.find("tv_replay"));

        device.step("click vp_full_screen");
        assertTrue(device.waitFor(FullScreenPlayerActivity.class.getName(), 5000));
        assertTrue(VideoPlayerView.isFullScreen());
        assertSame("the video moved to full screen", ((FullScreenPlayerActivity) device.current()).getVideoPlayerView(),
                VideoPlayerView.getBindingView());
        // on a mobile network full screen asks before it goes on
        device.step("click \"继续播放\"");
        int before = player.getCurrentPosition();
        assertTrue("playing in full screen", screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > before));
        device.step("back");
        assertTrue(device.waitFor(SwipeNewsDetailActivity.class.getName(), 5000));
        assertFalse(VideoPlayerView.isFullScreen());
        assertSame("back on the page's player", pagePlayer, VideoPlayerView.getBindingView());
        // the page's player asks again (mobile network), then goes on from where full screen left it
        int left = player.getCurrentPosition();
        device.step("click \"继续播放\"");
        assertTrue("playing on the page again", screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > left));
        screens.closeAll();
    }
}
