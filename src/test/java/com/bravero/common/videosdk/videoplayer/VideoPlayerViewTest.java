package com.bravero.common.videosdk.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.callback.PlaybackPositionCache;
import com.bravero.common.videosdk.callback.PlayerCallbackHub;
import com.bravero.logger.Logger2;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import common.utils.model.LiveChannelStreams;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Playing a video in a VideoPlayerView: the shared LiveVideoPlayer plays the stream it is handed
 * (the engine stand-in plays the URL's duration), its events reach the hub (PlayerCallbackHub) and
 * the view's panel; pause, resume and seek act on it; the end is reported; the full screen activity
 * (FullScreenPlayerActivity) takes the video over and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.bravero.common.videosdk")
public class VideoPlayerViewTest {

    static LiveChannelStreams video(String id, int seconds) {
        String stream = "{\"stream_url\":\"http://127.0.0.1/video/" + id + ".mp4?duration=" + seconds
                + "\",\"stream_type\":2,\"stream_rate\":\"720p\",\"title\":\"" + id + "\",\"selected\":1}";
        return new Gson().fromJson("{\"gid\":\"" + id + "\",\"play_status\":\"0\",\"video_stream\":[" + stream
                + "],\"video_streams\":[[" + stream + "]]}", LiveChannelStreams.class);
    }

    @Test
    public void playsPausesSeeksAndEndsAVideo() throws Exception {
        Logger2.init("test");
        Activity activity = page();
        ActivityTracker.register(activity.getApplication());

        VideoPlayerView view = new VideoPlayerView(activity);
        VideoPlayerPanelBasic panel = new VideoPlayerPanelBasic();
        view.setPanel(panel);
        view.setDelegate(new VideoPlayerDelegate());
        view.setPlayerMode(true, 0);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(640, 360));
        activity.setContentView(root);

        List<String> events = new CopyOnWriteArrayList<>();
        List<int[]> progress = new CopyOnWriteArrayList<>();
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        PlayerCallbackHub hub = player.getEventSubject();
        hub.addPreparedAction(() -> events.add("prepared"))
                .addProgressChangeAction((total, position) -> progress.add(new int[]{total, position}),
                        rx.android.schedulers.AndroidSchedulers.mainThread())
                .addSeekCompleteAction(() -> events.add("seeked"), rx.android.schedulers.AndroidSchedulers.mainThread())
                .addCompletionAction(() -> events.add("completed"));

        view.start(true, true, 1);
        assertSame(view, VideoPlayerView.getBindingView());
        player.playStreams(video("v100", 8));
        runFor(() -> events.contains("prepared") && player.isPlaying(), 3000);
        assertTrue("prepared", events.contains("prepared"));
        assertTrue("playing", player.isPlaying());
        assertEquals(8000, player.getDuration());

        // progress every second, position growing
        runFor(() -> progress.size() >= 3, 4000);
        assertTrue(progress.size() >= 3);
        int[] last = progress.get(progress.size() - 1);
        assertEquals(8000, last[0]);
        assertTrue(last[1] >= 2000);
        assertEquals("the video shows, not its cover", View.GONE, view.getChildAt(1).getVisibility());

        // pause: the position stands still
        player.pause();
        assertTrue(player.isPaused());
        assertFalse(player.isPlaying());
        int paused = player.getCurrentPosition();
        advance(2000);
        assertEquals(paused, player.getCurrentPosition());

        // resume and seek
        player.resume();
        runFor(player::isPlaying, 1000);
        assertTrue(player.isPlaying());
        player.seekTo(6000);
        runFor(() -> events.contains("seeked"), 2000);
        assertTrue(events.contains("seeked"));
        assertTrue(player.getCurrentPosition() >= 6000);

        // the end: completion is reported, the player is let go of and the cover is shown again
        runFor(() -> events.contains("completed"), 5000);
        assertTrue(events.contains("completed"));
        assertFalse(player.isPlaying());
        assertEquals(8000, progress.get(progress.size() - 1)[1]);
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
    }

    @Test
    public void fullScreenTakesTheVideoOverAndHandsItBack() throws Exception {
        Logger2.init("test");
        Activity activity = page();
        ActivityTracker.register(activity.getApplication());
        VideoPlayerView view = new VideoPlayerView(activity);
        view.setPanel(new VideoPlayerPanelBasic());
        view.setDelegate(new VideoPlayerDelegate());
        activity.setContentView(view);
        view.start(true, true, 1);
        LiveVideoPlayer.getInstance().playStreams(video("v200", 30));
        runFor(() -> LiveVideoPlayer.getInstance().isPlaying(), 3000);
        assertTrue("playing before full screen", LiveVideoPlayer.getInstance().isPlaying());

        VideoPlayerView.enterFullScreen(false);
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull("the full screen activity is started", started);
        assertEquals(FullScreenPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FullScreenPlayerActivity> fullScreen =
                Robolectric.buildActivity(FullScreenPlayerActivity.class, started).setup();
        idle();
        assertTrue(VideoPlayerView.isFullScreen());
        VideoPlayerView big = fullScreen.get().getVideoPlayerView();
        assertNotNull(big);
        assertNotSame(view, big);
        assertSame("the full screen view shows the video", big, VideoPlayerView.getBindingView());
        // on a mobile network the full screen asks before it goes on
        assertTrue(LiveVideoPlayer.getInstance().isPaused());
        android.widget.PopupWindow tip = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull("the mobile network tip", tip);
        java.util.ArrayList<View> goOn = new java.util.ArrayList<>();
        // (the button is the last view with its text: the question above it contains the words too)
        tip.getContentView().findViewsWithText(goOn, activity.getString(com.bravero.common.videosdk.R.string.vp_continue_play),
                View.FIND_VIEWS_WITH_TEXT);
        int where = LiveVideoPlayer.getInstance().getCurrentPosition();
        goOn.get(goOn.size() - 1).performClick();
        idle();
        // and the player asks once more whether to play over the mobile network: yes
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("play over the mobile network?", confirm);
        confirm.findViewById(com.bravero.common.videosdk.R.id.btn_confirm).performClick();
        runFor(() -> LiveVideoPlayer.getInstance().isPlaying(), 2000);
        assertTrue(LiveVideoPlayer.getInstance().isPlaying());
        assertTrue("goes on from where it stood", LiveVideoPlayer.getInstance().getCurrentPosition() >= where);

        VideoPlayerView.exitFullScreen();
        fullScreen.pause().stop().destroy();
        idle();
        assertFalse(VideoPlayerView.isFullScreen());
        assertSame("back in the page's view", view, VideoPlayerView.getBindingView());
        LiveVideoPlayer.getInstance().release();
        idle();
    }

    @Test
    public void aVideoWithoutGroupedStreamsPlaysItsStream() throws Exception {
        Logger2.init("test");
        Activity activity = page();
        ActivityTracker.register(activity.getApplication());
        VideoPlayerView view = new VideoPlayerView(activity);
        view.setPanel(new VideoPlayerPanelBasic());
        view.setDelegate(new VideoPlayerDelegate());
        activity.setContentView(view);
        view.start(true, true, 1);
        // only the single stream list is given, as the check before playing allows
        LiveChannelStreams streams = video("v400", 8);
        streams.getVideo_streams().clear();
        LiveVideoPlayer.getInstance().playStreams(streams);
        runFor(() -> LiveVideoPlayer.getInstance().isPlaying(), 3000);
        assertTrue(LiveVideoPlayer.getInstance().isPlaying());
        assertTrue(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url().contains("v400"));
        LiveVideoPlayer.getInstance().release();
        idle();
    }

    @Test
    public void aVideoLeftOffResumesASecondBeforeWhereItStopped() {
        // as LiveVideoPlayer keeps it on pause and release, and reads it when the video is played again
        PlaybackPositionCache cache = PlaybackPositionCache.getInstance();
        cache.savePosition("v300", 5000, 60000);
        assertEquals(4000, cache.getSavedPosition("v300"));
        // watched to the end: starts from the beginning
        cache.savePosition("v300", 59700, 60000);
        assertEquals(-1, cache.getSavedPosition("v300"));
        // no key, no record
        cache.savePosition("", 5000, 60000);
        assertEquals(-1, cache.getSavedPosition(""));
    }

    /** A page of the app (they are RxAppCompatActivity) with the app's theme. */
    static Activity page() {
        ActivityController<RxAppCompatActivity> controller = Robolectric.buildActivity(RxAppCompatActivity.class);
        controller.get().setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        return controller.setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
    }

    /** Advances the main looper's clock in steps until the condition holds (or limit ms passed). */
    private static void runFor(BooleanSupplier condition, long limit) throws InterruptedException {
        for (long t = 0; t < limit && !condition.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        idle();
    }
}
