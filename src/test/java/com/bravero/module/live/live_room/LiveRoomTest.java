package com.bravero.module.live.live_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.common.videosdk.videoplayer.FullScreenPlayerActivity;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.live.LiveScreens;
import com.bravero.start.AppRunner;
import com.bravero.start.Clients;
import com.bravero.start.Device;
import com.bravero.stubserver.ChatServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Watching a live room (job live 30), opened as a link from outside opens it
 * (btime://v1/goto/living_room), signed in: the room's info, its stream on the player, the
 * programme, the related news and the video streams tabs, a like, following the anchor, the room's
 * products and chat (sent and received, a line's viewer card), the room's video in full screen and
 * back (job live 35), against the backend and chat stand-ins.
 */
@RunWith(AppRunner.class)
public class LiveRoomTest {
    /** The player's "play over the mobile network?" answer is kept for the process: forget it again. */
    @After
    public void tearDown() throws Exception {
        InfoScreens.forgetMobileNetworkAnswer();
    }

    private LiveScreens screens;

    /**
     * The app started and signed in (LiveScreens), then the user's channel loaded as the mine tab
     * does on a login (the room's chat needs it).
     */
    private Device startSignedIn(String mobile) {
        screens = LiveScreens.startToMain();
        screens.signIn(mobile);
        LiveScreens.loadChannel(screens.device);
        return screens.device;
    }

    private void openRoom(Device device, String liveId) throws Exception {
        device.step("open btime://v1/goto/living_room?live_id=" + liveId);
        assertTrue(device.waitFor(LiveRoomActivity.class.getName(), 5000));
        // the room's info shown
        assertTrue("the room's info", screens.waitUntil(() -> device.find("user_name") != null
                && ((TextView) device.find("user_name")).getText().length() > 0));
    }

    /** Whether a view with this id name or text ("text") shows, within 8 s. */
    private boolean shows(Device device, String target) {
        return screens.waitUntil(() -> device.find(target) != null);
    }

    /** Says something in the room through its input row. */
    static void say(Device device, String text) throws Exception {
        device.step("click xpl_btn");
        device.step("type et_reply " + text);
        device.step("click tv_send");
    }

    private static String text(Device device, String id) {
        TextView view = (TextView) device.find(id);
        assertNotNull("a visible " + id, view);
        return view.getText().toString();
    }

    @Test
    public void aLinkOpensTheRoomItsStreamTabsChatAndProducts() throws Exception {
        Device device = startSignedIn("13800000030");
        openRoom(device, "r101");
        assertEquals("早高峰路况直播", text(device, "video_title"));
        assertEquals("北京交通", text(device, "user_name"));

        // on a mobile network the player asks first
        assertTrue(shows(device, "btn_confirm"));
        device.step("click btn_confirm");
        assertTrue(screens.waitUntil(LiveVideoPlayer.getInstance()::isPlaying));
        assertTrue(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url().endsWith("/r101"));

        ViewPager pager = (ViewPager) device.find("viewpager");
        pager.setCurrentItem(1);
        assertTrue("the programme", shows(device, "\"早高峰\""));
        pager.setCurrentItem(2);
        assertTrue("the related news", shows(device, "\"早高峰出行提示\""));
        pager.setCurrentItem(3);
        assertTrue("the room's video streams", shows(device, "\"早高峰路况直播1\""));

        // a like and following the anchor with the room's own buttons, once the player's controls (with
        // their like and follow buttons, over the video) have hidden, 3 s after they show
        assertTrue(screens.waitUntil(() -> device.find("full_screen") == null));
        int likes = ChatServer.likes("r101");
        device.step("click iv_emoji1");
        assertTrue("liked", screens.waitUntil(() -> ChatServer.likes("r101") == likes + 1));
        device.step("click subscribe_btn");
        assertTrue("followed", screens.waitUntil(() -> ChatServer.follows(UserSession.getCurrentUser().getReal_uid(), "m1")));
        boolean toasted = screens.waitUntil(() -> "已添加至“我的关注”".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the follow's toast, not " + ShadowToast.getTextOfLatestToast(), toasted);

        // the room's products, then back to the room
        device.step("click iv_shopping_custom");
        assertTrue("the room's products", shows(device, "tv_live_product_title"));
        assertTrue(text(device, "tv_live_product_title").endsWith("北京地图"));
        assertEquals("¥29.9", text(device, "tv_live_product_price"));
        device.back();

        // chat: what the viewer says reaches the room, what others say shows in the chat tab
        pager.setCurrentItem(0);
        say(device, "大家早上好");
        assertTrue("the room got " + ChatServer.messages("r101"),
                screens.waitUntil(() -> ChatServer.messages("r101").toString().contains("\"content\":\"大家早上好\"")));
        assertTrue("the sent message in the chat", shows(device, "\"大家早上好\""));
        // a viewer is not the room's host (its media is)
        assertTrue(shows(device, "\"用户0030\""));
        device.step("say r101 西三环有点堵");
        assertTrue("a message of another viewer", shows(device, "\"西三环有点堵\""));
        // a tap on the line: the viewer's card, as the backend knows them (seed account-users.json)
        device.step("tap \"观众:西三环有点堵\"");
        assertTrue("the viewer's card", shows(device, "\"8粉丝\"") && shows(device, "\"爱看直播的北京人\""));
    }

    /**
     * Job 35 from the room: its panel's full screen button plays the room's video in the full screen
     * player, back returns to the room with the video still playing in the room's player.
     */
    @Test
    public void theRoomsVideoGoesFullScreenAndBack() throws Exception {
        Device device = startSignedIn("13800000033");
        openRoom(device, "r101");
        assertTrue(shows(device, "btn_confirm"));
        device.step("click btn_confirm");
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        assertTrue(screens.waitUntil(player::isPlaying));
        View roomPlayer = device.find("video_player");
        assertSame(roomPlayer, VideoPlayerView.getBindingView());

        // the controls hide 3 s after they show: a tap on the video above the chat's rows over it shows them again
        assertTrue(screens.waitUntil(() -> device.find("full_screen") == null));
        device.step("tap 160 60");
        device.step("click full_screen");
        assertTrue(device.waitFor(FullScreenPlayerActivity.class.getName(), 5000));
        assertSame(((FullScreenPlayerActivity) device.current()).getVideoPlayerView(), VideoPlayerView.getBindingView());
        int position = player.getCurrentPosition();
        assertTrue("plays in full screen", screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > position));

        device.step("back");
        assertTrue(device.waitFor(LiveRoomActivity.class.getName(), 5000));
        assertSame(roomPlayer, VideoPlayerView.getBindingView());
        int back = player.getCurrentPosition();
        assertTrue("plays in the room", screens.waitUntil(() -> player.isPlaying() && player.getCurrentPosition() > back));
        assertEquals("the video shows, not its cover", View.GONE, ((ViewGroup) roomPlayer).getChildAt(1).getVisibility());
    }

    /**
     * A room that is not live (a replay, without the player's overlays): what the viewer says
     * reaches the room and shows in its chat.
     */
    @Test
    public void chatWorksInARoomThatIsNotLive() throws Exception {
        Device device = startSignedIn("13800000031");
        openRoom(device, "r103");
        assertEquals("冬季城市夜景回放", text(device, "video_title"));
        say(device, "回放也能聊天");
        assertTrue("the room got " + ChatServer.messages("r103"),
                screens.waitUntil(() -> ChatServer.messages("r103").toString().contains("\"content\":\"回放也能聊天\"")));
        assertTrue("the sent message in the chat", shows(device, "\"回放也能聊天\""));
        // the room hides the keyboard the field's tap showed (hideKeyBoard: the focused field's window)
        assertFalse("the soft keyboard hidden", shadowOf((InputMethodManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    /**
     * Sharing the room to WeChat from its share button: once WeChat answers that it was shared, the
     * room tells the chat (a message of type 10 from the viewer).
     */
    @Test
    public void aShareToWeChatIsToldToTheRoom() throws Exception {
        Device device = startSignedIn("13800000032");
        openRoom(device, "r101");
        Clients.install(RuntimeEnvironment.getApplication(), "wechat");

        device.step("click share_btn");
        assertTrue("the share panel", shows(device, "\"微信\""));
        // WeChat answers: shared
        device.step("click \"微信\"");
        assertTrue("the room got the share: " + ChatServer.messages("r101"), screens.waitUntil(() -> toldTheShare("r101")));
    }

    private static boolean toldTheShare(String roomId) {
        String viewer = UserSession.getCurrentUser().getReal_uid();
        // (the backend's messages, outside the sandbox: read as text)
        for (Object message : ChatServer.messages(roomId)) {
            if (message.toString().contains("\"type\":\"10\"") && message.toString().contains("\"user_id\":\"" + viewer + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The "more" button among the player's controls opens the room's tools menu. */
    @Test
    public void theMoreButtonOpensTheToolsMenu() throws Exception {
        Device device = startSignedIn("13800000034");
        openRoom(device, "r101");
        assertTrue(shows(device, "btn_confirm"));
        device.step("click btn_confirm");
        assertTrue(screens.waitUntil(LiveVideoPlayer.getInstance()::isPlaying));

        // the controls hide 3 s after they show: a tap on the video, right of the chat's rows over it,
        // shows them again
        assertTrue(screens.waitUntil(() -> device.find("full_screen") == null));
        for (int i = 0; i < 5 && device.find("more_tools") == null; i++) {
            device.tap(250, 150);
            device.settle(500);
        }
        device.click("more_tools");
        assertTrue("the tools menu", shows(device, "\"清晰度\""));
    }
}
