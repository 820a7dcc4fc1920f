package com.bravero.module.live.information_stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.module.live.LiveScreens;
import com.bravero.module.live.activity.LiveChannelActivity;
import com.bravero.module.live.activity.LiveChannelCategoryActivity;
import com.bravero.router.UrlOpener;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;

import common.utils.model.LiveChannelStreams;
import common.utils.recycler_view_pager.RecyclerViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Job live 29: the live list as the video tab holds it (route live/live_channel_list, channel 55_zb):
 * banners and live items from the backend; a coming live reserved through live/reserve; the channel
 * category page (ChannelGroupFragment) lists the channels and opens the reserved lives' channel
 * (LiveChannelActivity), where the reservation is cancelled, and the newest channel with the host rank.
 */
@RunWith(AppRunner.class)
public class LiveChannelListTest {
    private LiveScreens screens;

    @After
    public void tearDown() {
        if (screens != null) {
            screens.closeAll();
        }
    }

    /** The video tab's live page (route live/live_channel_list, channel 55_zb), added to the host and shown. */
    private static Fragment showList(FragmentActivity host) {
        Bundle args = new Bundle();
        args.putString("pid", "3");
        args.putString("cid", "55_zb");
        args.putBoolean("is_lazy_load", true);
        Fragment list = UrlOpener.getFragment(host, "live", "live_channel_list", args);
        assertTrue(list instanceof LiveChannelListFragment);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.setUserVisibleHint(true);
        return list;
    }

    @Test
    public void listReserveAndTheReservedChannel() throws Exception {
        screens = LiveScreens.startToMain();
        screens.signIn("13300000029");

        // the video tab's live page
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostController.get();
        Fragment list = showList(host);
        assertTrue(screens.waitUntil(() -> Device.findByText(list.getView(), "晚高峰路况预告") != null));
        assertNotNull(Device.findByText(list.getView(), "早高峰路况直播"));
        // the banner: the selection's banner rooms, newest first
        View banner = (View) list.getView().findViewById(com.bravero.module.live.R.id.container_banner).getParent();
        assertNotNull(Device.findByText(banner, "早高峰路况直播"));

        // reserve the coming live
        View row = Device.findByText(list.getView(), "晚高峰路况预告");
        while (row.getParent() != list.getView() && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View reserve = row.findViewById(com.bravero.module.live.R.id.btn_action);
        reserve.performClick();
        View bookedRow = row;
        assertTrue(screens.waitUntil(() -> Device.findByText(bookedRow, "已预约") != null));

        hostController.pause().stop().destroy();

        // the category page, then the reserved lives' channel
        screens.device.startByClassName(LiveChannelCategoryActivity.class.getName());
        screens.device.settle(300);
        assertTrue(screens.waitUntil(() -> screens.device.find("\"预约\"") != null));
        screens.device.step("click \"预约\"");
        assertTrue(screens.device.current() instanceof LiveChannelActivity);
        assertEquals("预约", ((TextView) screens.device.find("toolbar_title")).getText().toString());
        assertTrue(screens.waitUntil(() -> screens.device.find("\"晚高峰路况预告\"") != null));
        assertNull(screens.device.find("\"早高峰路况直播\""));

        // cancelled there (the backend's reservation undone)
        View reserved = screens.device.find("btn_action");
        reserved.performClick();
        assertTrue(screens.waitUntil(() -> "预约直播".contentEquals(((TextView) reserved).getText())));

        // the newest channel opens with the host rank, the most watched host first
        screens.device.startByClassName(LiveChannelCategoryActivity.class.getName());
        assertTrue(screens.waitUntil(() -> screens.device.find("\"最新\"") != null));
        screens.device.step("click \"最新\"");
        assertTrue(screens.device.current() instanceof LiveChannelActivity);
        assertTrue(screens.waitUntil(() -> screens.device.find("layout_rank_hosts") != null));
        ViewGroup hosts = (ViewGroup) screens.device.find("layout_rank_hosts");
        assertEquals("北京交通", ((TextView) hosts.getChildAt(0)).getText().toString());
        assertEquals("城市观察", ((TextView) hosts.getChildAt(1)).getText().toString());
        // each live row names its anchor
        assertEquals("北京交通", ((TextView) screens.device.find("tv_author")).getText().toString());
    }

    @Test
    public void theFetchedChannelsOfTagOneShowInTheList() throws Exception {
        screens = LiveScreens.startToMain();
        // the channel answer holds a tag "1" list that nothing has stored yet
        BackendServer server = BackendServer.start();
        java.lang.reflect.Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        @SuppressWarnings("unchecked")
        BackendServer.Handler seeded = ((Map<String, BackendServer.Handler>) routes.get(server)).get("/live/getchannel");
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("cid", "traffic_zb");
        channel.put("pid", "3");
        channel.put("cname", "交通推荐");
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("tag", "1");
        tag.put("list", Collections.singletonList(channel));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("key", "k1");
        answer.put("is_update", true);
        answer.put("channel", Arrays.asList(tag));
        server.on("/live/getChannel", request -> BackendServer.ok(answer));
        try {
            ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
            FragmentActivity host = hostController.get();
            Fragment list = showList(host);
            assertTrue(screens.waitUntil(() -> Device.findByText(list.getView(), "早高峰路况直播") != null));
            assertTrue(screens.waitUntil(() -> Device.findByText(list.getView(), "交通推荐") != null));
            hostController.pause().stop().destroy();
        } finally {
            server.on("/live/getChannel", seeded);
        }
    }

    @Test
    public void theShownListsBannerTurnsOnAfterTheUserComesBack() throws Exception {
        screens = LiveScreens.startToMain();
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostController.get();
        Fragment list = showList(host);
        assertTrue(screens.waitUntil(() -> list.getView().findViewById(com.bravero.module.live.R.id.container_banner) != null));

        // the user leaves the app and comes back to the list, then watches the banner (it turns every 8 s)
        hostController.pause().resume();
        View page = (View) list.getView().findViewById(com.bravero.module.live.R.id.container_banner).getParent();
        RecyclerViewPager banner = (RecyclerViewPager) page.getParent();
        int shown = banner.getCurrentPosition();
        screens.device.pass(9000);
        assertNotEquals(shown, banner.getCurrentPosition());
        hostController.pause().stop().destroy();
    }

    @Test
    public void aClosedListNoLongerAnswersThePlayer() throws Exception {
        screens = LiveScreens.startToMain();
        ActivityController<FragmentActivity> hostController = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = hostController.get();
        Fragment list = showList(host);
        assertTrue(screens.waitUntil(() -> list.getView().findViewById(com.bravero.module.live.R.id.container_banner) != null));
        hostController.pause().stop().destroy();

        // the player then gets a stream answer with no stream to play: the list is gone, no toast of it
        int toasts = ShadowToast.shownToastCount();
        LiveVideoPlayer.getInstance().playStreams(new LiveChannelStreams());
        screens.device.pass(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
