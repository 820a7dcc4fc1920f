package com.bravero.module.live.short_video_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.bravero.module.live.R;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

import java.io.File;

/** Job 32: record a short video (the menu's "short_video_recording" page) and publish it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortVideoRecordTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Device device = new Device(System.out);

    /** Lets time pass until the condition holds, 30 s at most. */
    private void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.pass(50);
        }
    }

    @Test
    public void recordedVideoIsUploadedAndListed() {
        BackendServer.start();
        UrlOpener.init(app);
        UrlOpener.open(app, "live", "short_video_recording", null);
        device.settle(300);
        Activity page = device.current();
        assertTrue(page instanceof LiveRecordShortVideoActivity);
        RecordFragment fragment = (RecordFragment) ((LiveRecordShortVideoActivity) page).getSupportFragmentManager().findFragmentById(R.id.root);

        page.findViewById(R.id.btn_record).performClick();
        device.settle(1200);
        assertEquals(RecordFragment.STATE_RECORDING, fragment.poster.getState());
        page.findViewById(R.id.btn_record).performClick();
        waitUntil(() -> fragment.poster.getState() == RecordFragment.STATE_RECORDED);
        File video = fragment.getVideoFile();
        assertTrue(video.length() > 0);

        page.findViewById(R.id.btn_record_next).performClick();
        page.findViewById(R.id.btn_publish).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_short_video_title)).setText("街头的早晨");
        page.findViewById(R.id.btn_publish).performClick();
        waitUntil(page::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        ModelBase<?> list = ApiClientFactory.getApiOfType(7, ApiService.class).getLiveList("short_video", 1).toBlocking().first();
        assertNotNull(list.getData());
        assertTrue(new com.google.gson.Gson().toJson(list.getData()).contains("街头的早晨"));
    }

    /** A recording whose page is left for a while and come back to counts only the time recorded. */
    @Test
    public void timeAwayFromTheRecordingIsNotCounted() {
        ActivityController<LiveRecordShortVideoActivity> controller = Robolectric.buildActivity(LiveRecordShortVideoActivity.class).setup();
        LiveRecordShortVideoActivity page = controller.get();
        RecordFragment fragment = (RecordFragment) page.getSupportFragmentManager().findFragmentById(R.id.root);

        long start = System.currentTimeMillis();
        page.findViewById(R.id.btn_record).performClick();
        device.settle(1000);
        controller.pause();
        long away = System.currentTimeMillis();
        device.pass(5000);
        controller.resume();
        away = System.currentTimeMillis() - away;
        device.settle(1000);
        assertEquals(RecordFragment.STATE_RECORDING, fragment.poster.getState());
        page.findViewById(R.id.btn_record).performClick();
        waitUntil(() -> fragment.poster.getState() == RecordFragment.STATE_RECORDED);
        long recording = System.currentTimeMillis() - start - away;
        assertTrue("recorded " + fragment.recordedSeconds + " s in " + recording + " ms", fragment.recordedSeconds * 1000L <= recording + 1000);
    }
}
