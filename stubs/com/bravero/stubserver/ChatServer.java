package com.bravero.stubserver;

import com.bravero.websocket.proto.Protocol.ProtoHeader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the live chat server that the app's chat socket (com.bravero.websocket.WebSocketWrapper)
 * talks to: a websocket on 127.0.0.1 and a free port speaking the socket's protocol (a ProtoHeader
 * frame, then the JSON payload frame), with the rooms' state in memory.
 * <ul>
 * <li>chat/login: the user of the request's sid (AccountEndpoints' sessions), the room's host (role 3)
 * if the room is theirs (LiveEndpoints.owner: who broadcast it, or its media), else role 2; a guest
 * (role 1) without one; the answer carries the room's online and like counts, the others in the room get
 * pushLogin, and the one logging in the room's captions (pushCaption, live-data.json). chat/logout:
 * pushLogout to the others.</li>
 * <li>chat/roomStat: answers the users present, each with their role.</li>
 * <li>chat/sendMsg: stores the message (a new msg_id, sub_type "0" unless sent, the ext as sent or
 * {"danmuColor":0}), answers it, pushes it to the room's other
 * connections (pushSendMsg; the command types 5, 6, 8, 9, 10 and 11, which may come without content, as pushCommand). A connection
 * that has not logged into the room gets code 4001.</li>
 * <li>chat/clickLike: counts the like and pushes pushLike to the others.</li>
 * <li>chat/historyMsg: the stored messages below end_id (down to start_id), newest first, 15 at most;
 * type 2 only the host's. A room's messages begin with its seeded chat (live-room-data.json).</li>
 * <li>chat/sub, chat/unsub: the session's user follows the media or user c_id, or stops (4001 for a guest; a user's record
 * counts its fans);
 * {@link #follows} tells.</li>
 * <li>chat/getUser (a user present, else the user's record with their role in the room, fans and whether the asking
 * user follows them; 4004 用户不存在 for no record), speak, client/login, client/getBindInfo: answered from the
 * same state.</li>
 * </ul>
 * A test speaks in a room as another user with {@link #say}; {@link #likes} counts a room's likes.
 */
public final class ChatServer extends WebSocketServer {
    private static final String OK = "0000";
    private static ChatServer instance;

    private final Map<WebSocket, Queue<ProtoHeader>> pending = new ConcurrentHashMap<>();
    /** room id -> connection -> the user logged in over it. */
    private final Map<String, Map<WebSocket, JsonObject>> members = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();
    private final Map<String, Integer> likes = new LinkedHashMap<>();
    private final AtomicInteger nextMsgId = new AtomicInteger(1);
    private final AtomicLong pushSeq = new AtomicLong(100000);
    private final String url;
    private volatile boolean offline;

    private ChatServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        url = "ws://127.0.0.1:" + port;
    }

    /** Starts the chat server once and answers its ws:// address. */
    static synchronized String launch() {
        if (instance == null) {
            int port;
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = new ChatServer(port);
            instance.start();
        }
        return instance.url;
    }

    /** The ws:// address of the running chat server. */
    public static String url() {
        return launch();
    }

    /**
     * Another user (not on this device) says something in a room: stored and pushed to everyone in
     * the room, as the server does for a sent message. Answers the message's id.
     */
    public static int say(String roomId, String userId, String nickName, String content) {
        launch();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", userId);
        user.addProperty("nick_name", nickName);
        user.addProperty("role", role(userId, roomId));
        JsonObject params = new JsonObject();
        params.addProperty("room_id", roomId);
        params.addProperty("content", content);
        params.addProperty("type", 1);
        params.addProperty("mid", "device-" + userId);
        return instance.post(null, user, params).get("msg_id").getAsInt();
    }

    /** The messages said in a room, oldest first. */
    public static List<JsonObject> messages(String roomId) {
        launch();
        synchronized (instance) {
            return new ArrayList<>(instance.said(roomId));
        }
    }

    /** Whether a user follows a media (c_id): chat/sub and the media's own subscribe keep one list. */
    public static boolean follows(String userId, String cId) {
        return WemediaEndpoints.followsOf(userId).contains(cId);
    }

    /** The likes a room was given (chat/clickLike). */
    public static int likes(String roomId) {
        launch();
        synchronized (instance) {
            return instance.likes.getOrDefault(roomId, 0);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    /**
     * A JSON frame is the payload of the oldest request header still waiting for one; any other
     * frame is a header (requests wait for their payload; heartbeats and acks need nothing).
     */
    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.trim().startsWith("{")) {
            onMessage(conn, text);
            return;
        }
        try {
            ProtoHeader header = ProtoHeader.parseFrom(bytes);
            if (header.getType() == ProtoHeader.MessageType.kRequest) {
                pending.computeIfAbsent(conn, key -> new ConcurrentLinkedQueue<>()).add(header);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Queue<ProtoHeader> waiting = pending.get(conn);
        ProtoHeader request = waiting == null ? null : waiting.poll();
        if (request != null) {
            answer(conn, request, message);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        pending.remove(conn);
        synchronized (this) {
            for (Map.Entry<String, Map<WebSocket, JsonObject>> room : members.entrySet()) {
                JsonObject user = room.getValue().remove(conn);
                if (user != null) {
                    pushToOthers(room.getKey(), conn, "pushLogout", presence(room.getKey(), user));
                }
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    /** Off: the device's sockets are dropped and new ones refused (its network is off); on: taken again. */
    static void reachable(boolean on) {
        launch();
        instance.offline = !on;
        if (!on) {
            for (WebSocket conn : new ArrayList<>(instance.connections())) {
                conn.closeConnection(CloseFrame.ABNORMAL_CLOSE, "the network is off");
            }
        }
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        if (offline) {
            throw new InvalidDataException(CloseFrame.REFUSE, "the network is off");
        }
        return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
    }

    private void answer(WebSocket conn, ProtoHeader request, String payload) {
        String call = request.getRequestInfo().getService() + "/" + request.getRequestInfo().getMethod();
        JsonObject params = new JsonParser().parse(payload).getAsJsonObject();
        System.out.println("[chat] " + call + " " + params);
        JsonObject reply;
        synchronized (this) {
            reply = handle(conn, call, params);
        }
        conn.send(ProtoHeader.newBuilder()
                .setType(ProtoHeader.MessageType.kResponse)
                .setSeq(request.getSeq())
                .setVersion(1)
                .setResponseInfo(ProtoHeader.ResponseInfo.newBuilder().setStatus(0))
                .build().toByteArray());
        conn.send(reply.toString());
    }

    private JsonObject handle(WebSocket conn, String call, JsonObject params) {
        String roomId = str(params, "room_id");
        Map<WebSocket, JsonObject> room = members.computeIfAbsent(roomId, key -> new LinkedHashMap<>());
        switch (call) {
            case "chat/login": {
                JsonObject user = userOf(params);
                room.put(conn, user);
                JsonObject data = user.deepCopy();
                data.addProperty("online_num", String.valueOf(room.size()));
                data.addProperty("like_num", String.valueOf(likes.getOrDefault(roomId, 0)));
                data.addProperty("presenter_has_shopping", false);
                pushToOthers(roomId, conn, "pushLogin", presence(roomId, user));
                for (JsonElement caption : LiveEndpoints.captions(roomId)) {
                    JsonObject body = caption.getAsJsonObject().deepCopy();
                    body.addProperty("room_id", roomId);
                    push(conn, "pushCaption", body);
                }
                return ok(data);
            }
            case "chat/logout": {
                JsonObject user = room.remove(conn);
                if (user != null) {
                    pushToOthers(roomId, conn, "pushLogout", presence(roomId, user));
                }
                return ok(new JsonObject());
            }
            case "chat/roomStat": {
                if (room.get(conn) == null) {
                    return error("4001", "请先进入聊天室");
                }
                JsonArray users = new JsonArray();
                for (JsonObject user : room.values()) {
                    users.add(user);
                }
                JsonObject data = new JsonObject();
                data.add("user_list", users);
                return ok(data);
            }
            case "chat/sendMsg": {
                JsonObject sender = room.get(conn);
                if (sender == null) {
                    return error("4001", "请先进入聊天室");
                }
                // a command (a share's type 10, ...) carries no content
                int type = params.has("type") ? params.get("type").getAsInt() : 1;
                boolean command = type == 5 || type == 6 || type == 8 || type == 9 || type == 10 || type == 11;
                if (!command && str(params, "content").trim().isEmpty()) {
                    return error("4002", "消息内容为空");
                }
                return ok(post(conn, sender, params));
            }
            case "chat/clickLike": {
                JsonObject user = room.get(conn);
                if (user == null) {
                    return error("4001", "请先进入聊天室");
                }
                int count = likes.getOrDefault(roomId, 0) + 1;
                likes.put(roomId, count);
                JsonObject like = new JsonObject();
                like.addProperty("chat_type", 1);
                like.addProperty("room_id", roomId);
                like.addProperty("emoji_type", params.has("emoji_type") ? params.get("emoji_type").getAsInt() : 1);
                like.addProperty("user_id", str(user, "user_id"));
                like.addProperty("nick_name", str(user, "nick_name"));
                like.addProperty("mid", str(params, "mid"));
                like.addProperty("like_num", String.valueOf(count));
                pushToOthers(roomId, conn, "pushLike", like);
                return ok(new JsonObject());
            }
            case "chat/historyMsg": {
                int endId = params.has("end_id") ? params.get("end_id").getAsInt() : Integer.MAX_VALUE;
                int startId = params.has("start_id") ? params.get("start_id").getAsInt() : 0;
                boolean hostOnly = params.has("type") && params.get("type").getAsInt() == 2;
                JsonArray page = new JsonArray();
                List<JsonObject> said = said(roomId);
                for (int i = said.size() - 1; i >= 0 && page.size() < 15; i--) {
                    JsonObject message = said.get(i);
                    int id = message.get("msg_id").getAsInt();
                    boolean byHost = message.getAsJsonObject("sender").get("role").getAsInt() == 3;
                    if (id < endId && id >= startId && (!hostOnly || byHost)) {
                        page.add(message);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("code", OK);
                reply.add("data", page);
                return reply;
            }
            case "chat/getUser": {
                String userId = str(params, "user_id");
                for (JsonObject user : room.values()) {
                    if (userId.equals(str(user, "user_id"))) {
                        return ok(user);
                    }
                }
                Map<String, Object> account = AccountEndpoints.user(userId);
                if (account == null) {
                    return error("4004", "用户不存在");
                }
                JsonObject found = chatUser(account, roomId);
                Map<String, Object> asking = AccountEndpoints.userOfSession(str(params, "sid"));
                found.addProperty("is_sub", asking != null && follows(String.valueOf(asking.get("real_uid")), userId));
                return ok(found);
            }
            case "chat/speak": {
                for (JsonObject user : room.values()) {
                    if (str(params, "user_id").equals(str(user, "user_id"))) {
                        user.addProperty("is_speak", str(params, "op"));
                    }
                }
                return ok(new JsonObject());
            }
            case "client/getBindInfo": {
                // the device's binding: this device with the session's user
                JsonObject reply = new JsonObject();
                reply.addProperty("errno", "0");
                JsonObject data = new JsonObject();
                data.addProperty("mid", str(params, "mid"));
                data.addProperty("user_id", str(params, "user_id"));
                reply.add("data", data);
                return reply;
            }
            case "chat/sub":
            case "chat/unsub": {
                // the session's user follows (or stops following) the media c_id, or a user
                Map<String, Object> account = AccountEndpoints.userOfSession(str(params, "sid"));
                if (account == null) {
                    return error("4001", "请先登录");
                }
                WemediaEndpoints.follow(String.valueOf(account.get("real_uid")), str(params, "c_id"), "chat/sub".equals(call));
                JsonObject reply = ok(new JsonObject());
                if ("chat/sub".equals(call)) {
                    reply.addProperty("message", "关注成功");
                } else {
                    reply.addProperty("message", "已取消关注");
                }
                return reply;
            }
            default:
                // client/login
                return ok(new JsonObject());
        }
    }

    /** Stores a message of the user and pushes it to the room's connections but the sender's. */
    private synchronized JsonObject post(WebSocket from, JsonObject sender, JsonObject params) {
        String roomId = str(params, "room_id");
        JsonObject message = new JsonObject();
        message.addProperty("chat_type", 1);
        message.addProperty("msg_id", nextMsgId.getAndIncrement());
        message.addProperty("room_id", roomId);
        message.addProperty("type", params.has("type") ? params.get("type").getAsString() : "1");
        message.addProperty("sub_type", params.has("sub_type") ? str(params, "sub_type") : "0");
        message.addProperty("content", str(params, "content"));
        message.addProperty("receive_id", str(params, "receive_id"));
        message.addProperty("ext", str(params, "ext").isEmpty() ? "{\"danmuColor\":0}" : str(params, "ext"));
        message.addProperty("mid", str(params, "mid"));
        message.addProperty("send_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        message.add("sender", sender.deepCopy());
        said(roomId).add(message);
        int type = message.get("type").getAsInt();
        boolean command = type == 5 || type == 6 || type == 8 || type == 9 || type == 10 || type == 11;
        pushToOthers(roomId, from, command ? "pushCommand" : "pushSendMsg", message);
        return message;
    }

    /** A room's messages, oldest first: at first its seeded chat, each as a viewer's (or its owner's) message. */
    private synchronized List<JsonObject> said(String roomId) {
        return messages.computeIfAbsent(roomId, key -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement seeded : LiveEndpoints.chatHistory(roomId)) {
                JsonObject said = seeded.getAsJsonObject();
                JsonObject sender = new JsonObject();
                sender.addProperty("user_id", str(said, "user_id"));
                sender.addProperty("nick_name", str(said, "nick_name"));
                sender.addProperty("head_img", "");
                sender.addProperty("role", role(str(said, "user_id"), roomId));
                JsonObject message = new JsonObject();
                message.addProperty("chat_type", 1);
                message.addProperty("msg_id", nextMsgId.getAndIncrement());
                message.addProperty("room_id", roomId);
                message.addProperty("type", "1");
                message.addProperty("sub_type", "0");
                message.addProperty("content", str(said, "content"));
                message.addProperty("ext", "{\"danmuColor\":0}");
                message.addProperty("send_time", str(said, "send_time"));
                message.add("sender", sender);
                list.add(message);
            }
            return list;
        });
    }

    private JsonObject userOf(JsonObject params) {
        Map<String, Object> account = AccountEndpoints.userOfSession(str(params, "sid"));
        if (account == null) {
            String mid = str(params, "mid");
            JsonObject guest = new JsonObject();
            guest.addProperty("user_id", "guest-" + mid);
            guest.addProperty("nick_name", "游客" + (mid.length() > 4 ? mid.substring(mid.length() - 4) : mid));
            guest.addProperty("head_img", "");
            guest.addProperty("role", 1);
            guest.addProperty("is_guest", "1");
            return guest;
        }
        return chatUser(account, str(params, "room_id"));
    }

    /** A user's role in a room: the room's owner (LiveEndpoints.owner: who broadcast it, or its media) is its host, 3; others 2. */
    private static int role(String userId, String roomId) {
        return userId.equals(LiveEndpoints.owner(roomId)) ? 3 : 2;
    }

    /** A signed-in user as the chat shows them in a room, with their role there. */
    private JsonObject chatUser(Map<String, Object> account, String roomId) {
        JsonObject user = new JsonObject();
        String userId = String.valueOf(account.get("real_uid"));
        user.addProperty("user_id", userId);
        user.addProperty("nick_name", String.valueOf(account.get("nickname")));
        user.addProperty("head_img", String.valueOf(account.getOrDefault("userpic", "")));
        user.addProperty("description", String.valueOf(account.getOrDefault("description", "")));
        user.addProperty("auth_type", String.valueOf(account.getOrDefault("auth_type", "0")));
        user.addProperty("fans", String.valueOf(account.getOrDefault("fans", "0")));
        user.addProperty("role", role(userId, roomId));
        user.addProperty("is_guest", "0");
        user.addProperty("is_speak", "1");
        return user;
    }

    private JsonObject presence(String roomId, JsonObject user) {
        JsonObject body = user.deepCopy();
        body.addProperty("chat_type", 1);
        body.addProperty("room_id", roomId);
        body.addProperty("online_num", String.valueOf(members.getOrDefault(roomId, new LinkedHashMap<>()).size()));
        return body;
    }

    private void pushToOthers(String roomId, WebSocket from, String method, JsonObject body) {
        for (WebSocket conn : members.getOrDefault(roomId, new LinkedHashMap<>()).keySet()) {
            if (conn != from) {
                push(conn, method, body);
            }
        }
    }

    private void push(WebSocket conn, String method, JsonObject body) {
        if (conn.isOpen()) {
            System.out.println("[chat] " + method + " " + body);
            conn.send(ProtoHeader.newBuilder()
                    .setType(ProtoHeader.MessageType.kRequest)
                    .setSeq(pushSeq.incrementAndGet())
                    .setVersion(1)
                    .setRequestInfo(ProtoHeader.RequestInfo.newBuilder().setService("chat").setMethod(method).setNeedAck(true))
                    .build().toByteArray());
            conn.send(body.toString());
        }
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
