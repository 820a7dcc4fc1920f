package com.bravero.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.module.live.LiveScreens;
import com.bravero.module.live.R;
import com.bravero.module.settings.SettingsScreens;
import com.bravero.start.AppRunner;
import com.bravero.start.Clients;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

/**
 * Job 31: a media user hosts a live broadcast from the "live_record" page: a missing title is
 * refused; a title, a recommended and a typed topic (AddTopicActivity) and a device (MyLiveDeviceActivity) are
 * chosen; the live starts (the QQ share box, countdown, publishing) and is ended with
 * its summary. The LiveKit's native publisher runs on media's stand-in (ShadowPublish), which sends
 * the frames to the backend stand-in.
 */
@RunWith(AppRunner.class)
@Config(application = android.app.Application.class)
public class LiveBroadcastTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void aLiveIsHostedAndEnded() throws Exception {
        Activity page = LiveScreens.openRecorderAsAnchor(screens);
        assertTrue(page instanceof LiveRecordActivity);
        EditText title = (EditText) page.findViewById(R.id.et_add_live_title);

        title.setText("  ");
        screens.click(R.id.btn_start_live);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        title.setText("清晨的长安街");
        // the device: picked on the device page, which hands it back
        screens.click(R.id.tv_live_device_choose);
        Activity devices = screens.device.current();
        assertTrue(devices instanceof MyLiveDeviceActivity);
        screens.waitUntil(() -> devices.findViewById(R.id.device_use) != null);
        devices.findViewById(R.id.device_use).performClick();
        screens.waitUntil(() -> screens.device.current() == page);
        assertEquals("使用设备SN0001直播", ((TextView) page.findViewById(R.id.tv_live_device_choose)).getText().toString());
        // broadcast from the phone
        screens.click(R.id.cb_live_device_choose);

        // a recommended topic first, then one typed on the topic page
        ((android.view.View) screens.device.find("\"# 路况\"").getParent()).performClick();
        ((android.view.View) screens.device.find("\"添加话题\"").getParent()).performClick();
        screens.device.settle(500);
        Activity topics = screens.device.current();
        assertTrue(topics instanceof AddTopicActivity);
        EditText topic = (EditText) topics.findViewById(R.id.et_input_topic);
        topic.setText("早高峰");
        topic.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screens.device.settle(300);
        assertTrue(screens.device.current() == page);
        assertTrue(screens.device.find("\"# 早高峰\"") != null);

        // the QQ share box: the QQ client covers the page while it shares, the start goes on when the page resumes
        Clients.install(screens.app, "qq");
        screens.click(R.id.rb_share_qq);
        screens.click(R.id.btn_start_live);
        screens.waitUntil(() -> page.findViewById(R.id.countdown_area).getVisibility() != android.view.View.VISIBLE
                && page.findViewById(R.id.layout_start_live_area).getVisibility() != android.view.View.VISIBLE);
        screens.device.settle(5000);
        assertTrue(page.findViewById(R.id.close_live) != null);

        page.onBackPressed();
        screens.device.settle(300);
        screens.device.find("\"确定\"").performClick();
        screens.waitUntil(() -> page.findViewById(R.id.tv_watches) != null && page.findViewById(R.id.tv_watches).isShown());

        // the ended live is listed, no longer live
        ModelBase<?> list = ApiClientFactory.getApiOfType(7, ApiService.class).getLiveList("56_zb", 1).toBlocking().first();
        com.google.gson.JsonObject ended = new com.google.gson.Gson().toJsonTree(list.getData()).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("r3001", ended.get("gid").getAsString());
        assertEquals(2, ended.getAsJsonObject("data").get("live_status").getAsInt());
        // listed on its first topic's id
        assertTrue(ended.getAsJsonObject("data").get("extra").getAsString().contains("\"id\":\"t1\""));
    }
}
