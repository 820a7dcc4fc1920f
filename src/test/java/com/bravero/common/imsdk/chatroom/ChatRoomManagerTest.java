package com.bravero.common.imsdk.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.logger.Logger2;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;
import com.bravero.stubserver.ChatServer;
import com.bravero.websocket.WebSocketWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * A live room's chat through ChatRoomManager and ChatApi over the app's chat socket
 * (WebSocketWrapper), against the chat server stand-in: joining logs the signed-in user into the
 * room, a sent message reaches the server and comes back to the room's listener, what another
 * viewer says is pushed to it, and the room's history lists both, newest first.
 */
@RunWith(RobolectricTestRunner.class)
// its own sandbox: the chat socket and ChatRoomManager are process-wide
@Config(application = Application.class, instrumentedPackages = "com.bravero.common.imsdk")
public class ChatRoomManagerTest {
    /** Records what the room's listener is told. */
    static final class RoomListener implements ChatRoomListener {
        final List<ChatMsg> chats = new CopyOnWriteArrayList<>();
        final List<String> logins = new CopyOnWriteArrayList<>();

        @Override
        public void onRoomStart(String roomId, String userId, List<ChatUser> userList, boolean starting) {
        }

        @Override
        public void onLogin(String onlineNum, String likeNum, boolean presenterHasShopping) {
            logins.add(onlineNum);
        }

        @Override
        public void onPushChat(ChatMsg chatMsg) {
            chats.add(chatMsg);
        }

        @Override
        public void onPushCaption(SubtitleItem model) {
        }

        @Override
        public void onPushFinish(LiveFinish result) {
        }

        @Override
        public void onPushLogin(String onlineNum, ChatUser model) {
        }

        @Override
        public void onPushLogout(String onlineNum, ChatUser model) {
        }

        @Override
        public void onPushDelMsg(List<Integer> model) {
        }

        @Override
        public void onPushLike(ChatEmoji model) {
        }

        @Override
        public void onPushMention(String userId) {
        }

        @Override
        public void onPushOwner(String userId) {
        }

        @Override
        public void onPushShop(ChatMsg chatMsg) {
        }
    }

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void joinSendAndReceiveInALiveRoom() throws Exception {
        Logger2.init("test");
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        BackendServer.start();
        String mobile = "13600000031";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", Device.received("sms"), "", "").subscribe();
        waitFor(() -> UserSession.getCurrentUser() != null);
        String me = UserSession.getCurrentUser().getReal_uid();

        ChatRoomManager.init("Android");
        WebSocketWrapper.getInstance().connect(ChatServer.url());
        waitFor(() -> WebSocketWrapper.getInstance().getState() == WebSocketWrapper.ConnectionState.STATE_CONNECTED);
        // the manager's own requests on connecting (client login) go out before the room's
        Thread.sleep(500);
        idle();

        // join: the room logs in and its member is the signed-in user
        ChatUser owner = new ChatUser();
        owner.setUser_id(me);
        ChatRoomManager.joinRoom("r1", "Room one", "", owner, false);
        RoomListener listener = new RoomListener();
        ChatRoomManager.subscribe("r1", listener);
        waitFor(() -> ChatRoomManager.getRoom("r1").getMember() != null && !listener.logins.isEmpty());
        assertNotNull("logged into the room", ChatRoomManager.getRoom("r1").getMember());
        assertEquals(me, ChatRoomManager.getRoom("r1").getMember().getUser_id());
        assertEquals("用户0031", ChatRoomManager.getRoom("r1").getMember().getNick_name());
        assertEquals("1", listener.logins.get(0));

        // send: the server keeps the text, the room's listener sees the message the server echoed
        List<Integer> sent = new CopyOnWriteArrayList<>();
        ChatApi.sendMsg("r1", "hello room", 1, "", "", sent::add, null);
        waitFor(() -> !sent.isEmpty());
        assertEquals(Integer.valueOf(0), sent.get(0));
        assertEquals("hello room", ChatServer.messages("r1").get(0).get("content").getAsString());
        assertEquals("hello room", listener.chats.get(0).getContent());
        assertEquals(me, listener.chats.get(0).getSender().getUser_id());

        // receive: what another viewer says is pushed to the room
        ChatServer.say("r1", "u9", "viewer", "hi from the audience");
        waitFor(() -> listener.chats.size() >= 2);
        assertEquals(2, listener.chats.size());
        assertEquals("hi from the audience", listener.chats.get(1).getContent());
        assertEquals("viewer", listener.chats.get(1).getSender().getNick_name());

        // history: both messages, newest first
        List<List<ChatMsg>> history = new CopyOnWriteArrayList<>();
        ChatApi.loadHistory("r1", -1, 3, (status, list) -> history.add(list));
        waitFor(() -> !history.isEmpty());
        assertEquals(2, history.get(0).size());
        assertEquals("hi from the audience", history.get(0).get(0).getContent());
        assertEquals("hello room", history.get(0).get(1).getContent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
