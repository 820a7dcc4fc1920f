package com.bravero.common.videosdk.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.lebo.ToupingTipDialogActivity;
import com.bravero.logger.Logger2;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

import common.utils.eventbus.QEventBus;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Casting the playing video to a TV: the panel's cast button looks for TVs (LeboManager over the
 * Lebo SDK stand-in, which finds the TVs of the setting bjtime.cast.devices) and opens the device
 * list under the video (ToupingTipDialogActivity, TouPingAdapter); picking a TV pauses the video
 * here and plays it on the TV from where it was, to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.bravero.common.videosdk")
public class CastTest {

    @After
    public void tearDown() {
        System.clearProperty(LelinkSourceSDK.DEVICES_SETTING);
    }

    @Test
    public void thePlayingVideoIsCastToAChosenTv() throws Exception {
        Logger2.init("test");
        System.setProperty(LelinkSourceSDK.DEVICES_SETTING, "Living room TV,Bedroom box");
        Activity activity = VideoPlayerViewTest.page();
        ActivityTracker.register(activity.getApplication());
        VideoPlayerView view = new VideoPlayerView(activity);
        VideoPlayerPanelBasic panel = new VideoPlayerPanelBasic();
        view.setPanel(panel);
        view.setDelegate(new VideoPlayerDelegate());
        activity.setContentView(view);
        view.start(true, false, 1);
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        player.playStreams(VideoPlayerViewTest.video("v500", 6));
        runFor(() -> player.getCurrentPosition() >= 2000, 5000);
        assertTrue(player.isPlaying());

        // the cast button: the device list opens and fills with the TVs found
        panel.onCastClick(new View(activity));
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull("the device list is opened", started);
        assertEquals(ToupingTipDialogActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ToupingTipDialogActivity> list =
                Robolectric.buildActivity(ToupingTipDialogActivity.class, started).setup();
        RecyclerView devices = list.get().findViewById(ResourceIds.WidgetIds.recyclerview_device_list);
        runFor(() -> devices.getAdapter().getItemCount() == 2, 3000);
        assertEquals(2, devices.getAdapter().getItemCount());
        TextView info = list.get().findViewById(ResourceIds.WidgetIds.tv_device_info);
        assertEquals(activity.getString(ResourceIds.StringIds.connet_device), info.getText().toString());

        devices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 720, 800);
        RecyclerView.ViewHolder first = devices.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        TextView name = first.itemView.findViewById(ResourceIds.WidgetIds.tv_device);
        assertEquals("Living room TV", name.getText().toString());

        // picking the TV: the video pauses here and goes on on the TV from where it was
        int position = player.getCurrentPosition();
        first.itemView.performClick();
        runFor(() -> LelinkSourceSDK.getInstance().isPlaying(), 2000);
        LelinkSourceSDK tv = LelinkSourceSDK.getInstance();
        assertEquals("Living room TV", tv.getConnectedDevice().getName());
        assertEquals(player.getCurrentStream().getStream_url(), tv.getPlayingUrl());
        assertTrue(player.isPaused());
        assertFalse(player.isPlaying());
        assertEquals(position / 1000 * 1000, tv.getPosition());

        // the TV plays it to its end
        runFor(() -> !tv.isPlaying(), 8000);
        assertFalse(tv.isPlaying());
        assertEquals(6000, tv.getPosition());
        list.pause().stop().destroy();
    }

    @Test
    public void theStatusRowsTapLooksForTvsAgain() throws Exception {
        Logger2.init("test");
        System.setProperty(LelinkSourceSDK.DEVICES_SETTING, "Living room TV");
        Activity activity = VideoPlayerViewTest.page();
        VideoPlayerPanelBasic panel = new VideoPlayerPanelBasic();
        panel.onCastClick(new View(activity));
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        ActivityController<ToupingTipDialogActivity> list =
                Robolectric.buildActivity(ToupingTipDialogActivity.class, started).setup();
        RecyclerView devices = list.get().findViewById(ResourceIds.WidgetIds.recyclerview_device_list);
        runFor(() -> devices.getAdapter().getItemCount() == 1, 3000);
        assertEquals(1, devices.getAdapter().getItemCount());

        // a second TV is switched on: a tap on the status row looks again and lists it
        System.setProperty(LelinkSourceSDK.DEVICES_SETTING, "Living room TV,Bedroom box");
        list.get().findViewById(ResourceIds.WidgetIds.rl_status).performClick();
        runFor(() -> devices.getAdapter().getItemCount() == 2, 3000);
        assertEquals(2, devices.getAdapter().getItemCount());
        list.pause().stop().destroy();
        QEventBus.getEventBus().unregister(panel);
    }

    private static void runFor(BooleanSupplier condition, long limit) throws InterruptedException {
        for (long t = 0; t < limit && !condition.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
