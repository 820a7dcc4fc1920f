package com.bravero.module.live.live_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Watching a live room (job live 30), opened as a link from outside opens it
 * (btime://v1/goto/living_room): the room's info, its stream on the player, the programme, the
 * related news and the video streams tabs, and the room's products, all from the backend stand-in.
 */
@RunWith(AppRunner.class)
public class LiveRoomTest {
    static Device startToMain() {
        Device device = new Device(System.out);
        AppConfigStore.setIsFirstLaunch(1);
        long end = System.currentTimeMillis() + 10000;
        while (AppConfigStore.getBottomTabs() == null && System.currentTimeMillis() < end) {
            device.pass(50);
        }
        device.launch();
        assertTrue(device.waitFor("com.bravero.host.btime.activity.MainActivity", 5000));
        device.settle(500);
        return device;
    }

    private static String text(Device device, String id) {
        TextView view = (TextView) device.find(id);
        assertNotNull("a visible " + id, view);
        return view.getText().toString();
    }

    /** Ends the app's run: its activities are finished and destroyed, as the device does. */
    static void endRun(Device device) {
        for (int i = 0; i < 10 && device.current() != null; i++) {
            device.current().finish();
            device.pass(100);
        }
    }

    @Test
    public void aLinkOpensTheRoomItsStreamTabsAndProducts() throws Exception {
        Device device = startToMain();
        try {
            watch(device);
        } finally {
            endRun(device);
        }
    }

    private static void watch(Device device) throws Exception {
        device.step("open btime://v1/goto/living_room?live_id=r101");
        assertTrue(device.waitFor(LiveRoomActivity.class.getName(), 5000));
        device.settle(1500);
        assertEquals("早高峰路况直播", text(device, "video_title"));
        assertEquals("北京交通", text(device, "user_name"));

        // on a mobile network the player asks first
        device.step("click btn_confirm");
        assertTrue(LiveVideoPlayer.getInstance().isPlaying());
        assertTrue(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url().endsWith("/r101"));

        ViewPager pager = (ViewPager) device.find("viewpager");
        pager.setCurrentItem(1);
        device.settle(300);
        assertNotNull("the programme", device.find("\"早高峰\""));
        pager.setCurrentItem(2);
        device.settle(300);
        assertNotNull("the related news", device.find("\"早高峰出行提示\""));
        pager.setCurrentItem(3);
        device.settle(300);
        assertNotNull("the room's video streams", device.find("\"早高峰路况直播1\""));

        device.step("click iv_shopping_custom");
        assertTrue("the room's products", text(device, "tv_live_product_title").endsWith("北京地图"));
        assertEquals("¥29.9", text(device, "tv_live_product_price"));
    }
}
