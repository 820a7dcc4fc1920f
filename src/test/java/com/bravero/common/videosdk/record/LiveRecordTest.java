package com.bravero.common.videosdk.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.videosdk.ResourceIds;
import com.bravero.common.videosdk.model.LiveCreateResult;
import com.bravero.logger.Logger2;
import com.bravero.start.AppRunner;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * Going live through LiveRecordManager (the settings of LiveSettingsBuilder, then the 360 LiveKit):
 * the schedule stand-in gives the publisher a stream name and a publish address on the backend
 * stand-in, and the listener is told the live is ready with them; the publisher (the native engine's
 * stand-in ShadowPublish behind com.qihoo.livecloud.recorder.Publish) connects, the listener hears
 * it, and the camera's and microphone's frames reach the backend for that stream until it stops.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class LiveRecordTest {

    @Test
    public void aLiveIsPublished() throws Exception {
        Logger2.init("test");
        BackendServer server = BackendServer.start();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        ActivityController<RxAppCompatActivity> controller = Robolectric.buildActivity(RxAppCompatActivity.class);
        controller.get().setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        Activity page = controller.setup().get();
        ActivityTracker.register(page.getApplication());

        LiveRecordManager manager = LiveRecordManager.create();
        LiveCreateResult live = new Gson().fromJson("{\"gid\":\"g1\",\"usign\":\"u1\"}", LiveCreateResult.class);
        List<String> states = new CopyOnWriteArrayList<>();
        manager.startPublish(page, false, live, new LiveListener() {
            @Override
            public void showStatus(String msg, int errCode) {
                states.add("status;" + errCode + ";" + msg);
            }

            @Override
            public void reportReady(String snCode, String rtmpUrl, int result) {
                states.add("ready;" + snCode + ";" + rtmpUrl + ";" + result);
            }
        });
        for (int i = 0; i < 250 && states.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(2, states.size());
        String[] ready = states.get(0).split(";", -1);
        assertEquals("ready", ready[0]);
        assertEquals("1", ready[3]);
        String sn = ready[1];
        assertTrue("a stream name: " + sn, sn.length() > 0);
        assertEquals(server.baseUrl() + "live/publish/" + sn, ready[2]);
        assertEquals(sn, live.getSn());
        // connected: the publisher tells the live it is on the air
        assertEquals("ready;" + sn + ";;2", states.get(1));

        // the frames reach the backend for the stream
        JsonObject sent = null;
        for (int i = 0; i < 60 && (sent == null || sent.get("video_frames").getAsLong() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            try (InputStream in = new URL(server.baseUrl() + "livecloud/publish?sn=" + sn).openStream()) {
                sent = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            }
        }
        assertTrue("video frames sent: " + sent, sent.get("video_frames").getAsLong() > 0);
        assertTrue("bytes sent: " + sent, sent.get("bytes").getAsLong() > 0);
        manager.stopPublish();
        assertFalse(manager.isPublishing());
    }

    @Test
    public void theCameraOpensWhenThePreviewResumesAfterItFailed() throws Exception {
        Logger2.init("test");
        BackendServer.start();
        UserSession.setCurrentUser(new Gson().fromJson("{\"sid\":\"sid-h\",\"real_uid\":\"u-h\"}", User.class), false);
        ShadowCamera.clearCameraInfo();
        ActivityController<RxAppCompatActivity> controller = Robolectric.buildActivity(RxAppCompatActivity.class);
        controller.get().setTheme(ResourceIds.AnimStyleIds.DayModeTheme);
        Activity page = controller.setup().get();
        ActivityTracker.register(page.getApplication());

        LiveRecordManager manager = LiveRecordManager.create();
        LiveCreateResult live = new Gson().fromJson("{\"gid\":\"g1\",\"usign\":\"u1\"}", LiveCreateResult.class);
        List<String> states = new CopyOnWriteArrayList<>();
        manager.startPublish(page, false, live, new LiveListener() {
            @Override
            public void showStatus(String msg, int errCode) {
                states.add("status;" + errCode);
            }

            @Override
            public void reportReady(String snCode, String rtmpUrl, int result) {
                states.add("ready;" + result);
            }
        });
        for (int i = 0; i < 250 && !(states.contains("status;999001") && states.contains("ready;2")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // no camera yet: the live goes on the air and the camera's failure is shown
        assertTrue(states.toString(), states.contains("status;999001"));
        assertTrue(states.toString(), states.contains("ready;2"));

        // the camera becomes available (the back one is camera 1), and the page resumes
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(1, back);
        manager.resumePreview();
        for (int i = 0; i < 50 && ShadowCamera.getLastOpenedCameraId() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        manager.stopPublish();
        assertFalse(manager.isPublishing());
        UserSession.setCurrentUser(null, false);
    }
}
