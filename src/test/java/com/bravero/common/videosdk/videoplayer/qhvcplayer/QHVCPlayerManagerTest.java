package com.bravero.common.videosdk.videoplayer.qhvcplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.videosdk.Initializer;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.logger.Logger2;
import com.qihoo.videocloud.IQHVCPlayer;
import com.qihoo.videocloud.view.QHVCTextureView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 360 player (QHVCPlayer, over the engine stand-in) through QHVCPlayerManager playing a video in
 * a QHVCTextureView: it prepares and plays by itself, pauses, seeks and plays to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.bravero.common.videosdk.videoplayer.qhvcplayer")
public class QHVCPlayerManagerTest {

    @Test
    public void aVideoPlaysPausesSeeksAndEnds() throws Exception {
        Logger2.init("test");
        ActivityController<RxAppCompatActivity> controller = Robolectric.buildActivity(RxAppCompatActivity.class);
        ActivityTracker.register(controller.get().getApplication());
        // as the video SDK's module initializer does at the start
        Initializer.QHVCSdkInit(controller.get().getApplication());
        controller.get().setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        Activity page = controller.setup().get();
        QHVCTextureView view = new QHVCTextureView(page);
        page.setContentView(view);
        QHVCPlayerManager manager = QHVCPlayerManager.getInstance();
        manager.setPlayView(view);
        // play type 1: a video on demand
        manager.play(page, 1, "http://127.0.0.1/video/v900.mp4?duration=8", "", "", "news");
        IQHVCPlayer player = view.getPlayer();
        assertNotNull("the manager put a player in the view", player);
        runFor(player::isPlaying, 3000);
        assertTrue("prepared and playing", player.isPlaying());
        runFor(() -> player.getCurrentPosition() >= 1500, 4000);
        assertTrue(player.getCurrentPosition() >= 1500);

        player.pause();
        int at = player.getCurrentPosition();
        runFor(() -> false, 1000);
        assertEquals(at, player.getCurrentPosition());
        assertFalse(player.isPlaying());

        boolean[] completed = {false};
        player.setOnCompletionListener(handle -> completed[0] = true);
        player.start();
        player.seekTo(player.getDuration() - 1000);
        runFor(() -> completed[0], 5000);
        assertTrue("played to the end", completed[0]);
    }

    @Test
    public void playingAgainStopsTheEarlierPlayer() throws Exception {
        Logger2.init("test");
        ActivityController<RxAppCompatActivity> controller = Robolectric.buildActivity(RxAppCompatActivity.class);
        ActivityTracker.register(controller.get().getApplication());
        Initializer.QHVCSdkInit(controller.get().getApplication());
        controller.get().setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        Activity page = controller.setup().get();
        QHVCTextureView view = new QHVCTextureView(page);
        page.setContentView(view);
        QHVCPlayerManager manager = QHVCPlayerManager.getInstance();
        manager.setPlayView(view);
        manager.play(page, 1, "http://127.0.0.1/video/v901.mp4?duration=8", "", "", "news");
        IQHVCPlayer first = view.getPlayer();
        runFor(first::isPlaying, 3000);
        assertTrue(first.isPlaying());

        // the screen is opened again: the new video plays and the earlier one no longer does
        manager.play(page, 1, "http://127.0.0.1/video/v902.mp4?duration=8", "", "", "news");
        IQHVCPlayer second = view.getPlayer();
        runFor(second::isPlaying, 3000);
        assertTrue("the new video plays", second.isPlaying());
        assertFalse("the earlier player is stopped", first.isPlaying());
    }

    private static void runFor(BooleanSupplier condition, long limit) throws InterruptedException {
        for (long t = 0; t < limit && !condition.getAsBoolean(); t += 100) {
            // the engine stand-in plays in real time
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
