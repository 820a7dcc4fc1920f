package com.bravero.module.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.module.live.LiveScreens;
import com.bravero.module.live.R;
import com.bravero.module.live.live_room.LiveRoomActivity;
import com.bravero.module.settings.SettingsScreens;
import com.bravero.start.AppRunner;
import com.bravero.start.Clients;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 31, a live started on a device: the device picked on MyLiveDeviceActivity stays chosen, the
 * live is created for it, the phone does not publish but polls the live's status until the device
 * broadcasts; the device page shows the device's live, opens its room and ends it.
 */
@RunWith(AppRunner.class)
@Config(application = android.app.Application.class)
public class LiveDeviceBroadcastTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void aLiveIsStartedAndEndedOnADevice() throws Exception {
        Activity page = LiveScreens.openRecorderAsAnchor(screens);
        ((EditText) page.findViewById(R.id.et_add_live_title)).setText("设备上的长安街");
        screens.click(R.id.tv_live_device_choose);
        Activity devices = screens.device.current();
        screens.waitUntil(() -> devices.findViewById(R.id.device_use) != null);
        devices.findViewById(R.id.device_use).performClick();
        screens.waitUntil(() -> screens.device.current() == page);

        screens.click(R.id.btn_start_live);
        screens.waitUntil(() -> "设备发起直播成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.findViewById(R.id.btn_living_end).isShown());
        assertTrue(page.findViewById(R.id.layout_start_live_area).getVisibility() != View.VISIBLE);

        // the device page (as a scanned device code opens it) shows the device's live, opens it and stops it
        Activity devicePage = screens.open("live", "my_live_device");
        screens.waitUntil(() -> devicePage.findViewById(R.id.live_view) != null && devicePage.findViewById(R.id.live_view).isShown());
        assertEquals("直播中", ((TextView) devicePage.findViewById(R.id.tv_status)).getText().toString());
        screens.click(R.id.live_view);
        screens.waitUntil(() -> screens.device.current() instanceof LiveRoomActivity);
        screens.device.back();
        screens.waitUntil(() -> screens.device.current() == devicePage);
        screens.click(R.id.live_end);
        screens.waitUntil(() -> devicePage.findViewById(R.id.device_use).isShown());

        // the device's live is listed, ended
        ModelBase<?> list = ApiClientFactory.getApiOfType(7, ApiService.class).getLiveList("56_zb", 1).toBlocking().first();
        com.google.gson.JsonObject ended = new com.google.gson.Gson().toJsonTree(list.getData()).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("设备上的长安街", ended.getAsJsonObject("data").get("title").getAsString());
        assertEquals(2, ended.getAsJsonObject("data").get("live_status").getAsInt());
    }

    @Test
    public void theShareBoxCheckedLastIsSharedOnStart() throws Exception {
        Activity page = LiveScreens.openRecorderAsAnchor(screens);
        ((EditText) page.findViewById(R.id.et_add_live_title)).setText("清晨的长安街");
        Clients.install(screens.app, "qq");
        // Moments first, then QQ: checking QQ unchecks Moments
        screens.click(R.id.rb_share_circle);
        screens.click(R.id.rb_share_qq);
        screens.click(R.id.btn_start_live);
        screens.waitUntil(() -> QHStatAgent.getEvents().toString().contains("share qq"));
    }
}
