package com.bravero.common.imsdk.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.logger.Logger2;
import com.bravero.websocket.WebSocketWrapper;
import com.bravero.websocket.proto.Protocol.ProtoHeader;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * A live room's chat through ChatRoomManager and ChatApi over the app's chat socket
 * (WebSocketWrapper), against a local chat server speaking the socket's protocol: joining logs
 * into the room, a sent message reaches the server and comes back to the room's listener, and
 * what others say in the room is pushed to it.
 */
@RunWith(RobolectricTestRunner.class)
// its own sandbox: the chat socket and ChatRoomManager are process-wide
@Config(application = Application.class, instrumentedPackages = "com.bravero.common.imsdk")
public class ChatRoomManagerTest {
    /** A chat room server: answers chat/login and chat/sendMsg, acks the rest, pushes on demand. */
    static final class RoomServer extends WebSocketServer {
        final List<WebSocket> connections = new CopyOnWriteArrayList<>();
        final List<String> requests = new CopyOnWriteArrayList<>();
        final Map<WebSocket, ProtoHeader> pending = new ConcurrentHashMap<>();
        final AtomicInteger msgIds = new AtomicInteger(100);
        final AtomicInteger pushSeq = new AtomicInteger(1000);

        RoomServer(int port) {
            super(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            connections.add(conn);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            byte[] bytes = new byte[message.remaining()];
            message.get(bytes);
            try {
                ProtoHeader request = pending.remove(conn);
                if (request != null) {
                    answer(conn, request, new String(bytes, "UTF-8"));
                    return;
                }
                ProtoHeader header = ProtoHeader.parseFrom(bytes);
                if (header.getType() == ProtoHeader.MessageType.kRequest) {
                    pending.put(conn, header);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void answer(WebSocket conn, ProtoHeader request, String payload) throws Exception {
            String call = request.getRequestInfo().getService() + "/" + request.getRequestInfo().getMethod();
            requests.add(call + " " + payload);
            JSONObject params = new JSONObject(payload);
            JSONObject reply = new JSONObject().put("code", "0000");
            if ("chat/login".equals(call)) {
                reply.put("data", user("u7", "tester"));
            } else if ("chat/sendMsg".equals(call)) {
                reply.put("data", new JSONObject()
                        .put("msg_id", msgIds.incrementAndGet())
                        .put("room_id", params.getString("room_id"))
                        .put("type", String.valueOf(params.getInt("type")))
                        .put("content", params.getString("content"))
                        .put("sender", user(params.getString("user_id"), "tester")));
            } else {
                reply.put("data", new JSONObject());
            }
            conn.send(ProtoHeader.newBuilder()
                    .setType(ProtoHeader.MessageType.kResponse)
                    .setSeq(request.getSeq())
                    .setVersion(1)
                    .setResponseInfo(ProtoHeader.ResponseInfo.newBuilder().setStatus(0))
                    .build().toByteArray());
            conn.send(reply.toString());
        }

        /** Sends a chat push (service chat) to the newest connection. */
        void push(String method, JSONObject body) {
            WebSocket conn = connections.get(connections.size() - 1);
            conn.send(ProtoHeader.newBuilder()
                    .setType(ProtoHeader.MessageType.kRequest)
                    .setSeq(pushSeq.incrementAndGet())
                    .setVersion(1)
                    .setRequestInfo(ProtoHeader.RequestInfo.newBuilder().setService("chat").setMethod(method).setNeedAck(true))
                    .build().toByteArray());
            conn.send(body.toString());
        }

        static JSONObject user(String id, String nick) throws Exception {
            return new JSONObject().put("user_id", id).put("nick_name", nick);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
        }
    }

    /** Records what the room's listener is told. */
    static final class RoomListener implements ChatRoomListener {
        final List<ChatMsg> chats = new CopyOnWriteArrayList<>();
        final List<String> logins = new CopyOnWriteArrayList<>();
        final List<String> joined = new CopyOnWriteArrayList<>();

        @Override
        public void onRoomStart(String roomId, String userId, List<ChatUser> userList, boolean starting) {
        }

        @Override
        public void onLogin(String roomId, String userId, boolean success) {
            logins.add(roomId + ":" + userId + ":" + success);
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
            joined.add(onlineNum + ":" + model.getNick_name());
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

    private RoomServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop(100);
        }
    }

    @Test
    public void joinSendAndReceiveInALiveRoom() throws Exception {
        Logger2.init("test");
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new RoomServer(port);
        server.start();
        Thread.sleep(200);

        ChatRoomManager.init("Android");
        WebSocketWrapper.getInstance().connect("ws://127.0.0.1:" + port);
        waitFor(() -> WebSocketWrapper.getInstance().getState() == WebSocketWrapper.ConnectionState.STATE_CONNECTED);

        // join: the room logs in and its member is the user the server answered
        ChatUser me = new ChatUser();
        me.setUser_id("u7");
        me.setNick_name("tester");
        ChatRoomManager.joinRoom("r1", "Room one", "", me, false);
        RoomListener listener = new RoomListener();
        ChatRoomManager.subscribe("r1", listener);
        waitFor(() -> ChatRoomManager.getRoom("r1").getMember() != null);
        assertNotNull("logged into the room", ChatRoomManager.getRoom("r1").getMember());
        assertEquals("u7", ChatRoomManager.getRoom("r1").getMember().getUser_id());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("chat/login") && r.contains("\"room_id\":\"r1\"")));

        // send: the server gets the text, the room's listener sees the message the server echoed
        List<Integer> sent = new CopyOnWriteArrayList<>();
        ChatApi.sendMsg("r1", "hello room", 1, "", "", sent::add, null);
        waitFor(() -> !sent.isEmpty());
        assertEquals(Integer.valueOf(0), sent.get(0));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("chat/sendMsg") && r.contains("hello room")));
        assertEquals("hello room", listener.chats.get(0).getContent());
        assertEquals("u7", listener.chats.get(0).getSender().getUser_id());

        // receive: what another viewer says and that someone came in are pushed to the room
        server.push("pushSendMsg", new JSONObject()
                .put("chat_type", 1).put("room_id", "r1").put("mid", "another-device")
                .put("msg_id", 200).put("type", "1").put("content", "hi from the audience")
                .put("sender", RoomServer.user("u9", "viewer")));
        server.push("pushLogin", new JSONObject()
                .put("chat_type", 1).put("room_id", "r1").put("online_num", "12")
                .put("user_id", "u10").put("nick_name", "newcomer"));
        // a message of another room is not this room's
        server.push("pushSendMsg", new JSONObject()
                .put("chat_type", 1).put("room_id", "r2").put("mid", "another-device")
                .put("msg_id", 201).put("type", "1").put("content", "elsewhere")
                .put("sender", RoomServer.user("u11", "other")));
        waitFor(() -> listener.chats.size() >= 2 && !listener.joined.isEmpty());
        Thread.sleep(400);
        idle();
        assertEquals(2, listener.chats.size());
        assertEquals("hi from the audience", listener.chats.get(1).getContent());
        assertEquals("viewer", listener.chats.get(1).getSender().getNick_name());
        assertEquals("12:newcomer", listener.joined.get(0));

        // leaving: logout is sent for the last reference
        ChatRoomManager.unsubscribe("r1", listener);
        ChatRoomManager.releaseRoom("r1");
        ChatRoomManager.leaveRoom("r1");
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("chat/logout")));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("chat/logout")));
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
