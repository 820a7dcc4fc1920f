/*
 * Sends chat-room requests over the shared web socket and turns the replies into listener events,
 * callbacks or an Observable. Each request method starts from the common fields of buildParams,
 * adds its own fields and hands the JSON string to WebSocketWrapper with an Action3 that receives
 * the status, message and payload. The static on...Result methods read those payloads: a status of
 * 0 with a non-empty body is parsed, and the server code "0000" marks success. logout, setSpeak,
 * sendMsg and clickLike return early until LoginCallback has stored a member on the ChatRoom.
 */
package com.bravero.common.imsdk.callback;

import android.os.Build;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.DateFormatUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.ChatRoomManager;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatParser;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.logger.Logger2;
import com.bravero.websocket.WebSocketWrapper;

import common.utils.AppBuildInfo;
import common.utils.utils.JsonUtils;

import rx.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatApi {

    /**
     * Log tag shared by this class and the callback classes in this package, so all their lines
     * appear under one tag.
     */
    static final String TAG = ChatRoomManager.class.getSimpleName();
    /**
     * Sent as os_type in every request; because it is a mutable static, setOsType changes it for
     * all later requests.
     */
    public static String osType = "Android";

    public static void setOsType(String osType) {
        ChatApi.osType = osType;
    }

    /**
     * Builds the fields every request shares. user_id and sid are added only while a user is
     * logged in, so a logged-out request carries the device mid but no identity. A JSONException
     * is printed and the partly filled object is still returned. Every caller in this class passes
     * protocol 1.
     */
    private static JSONObject buildParams(int protocol) {
        JSONObject params = new JSONObject();
        try {
            if (!UserSession.isLoggedOut()) {
                params.put("user_id", UserSession.getCurrentUser().getReal_uid());
                params.put("sid", UserSession.getCurrentUser().getSid());
            }
            params.put("mid", ChatRoomManager.myMid);
            params.put("protocol", protocol);
            params.put("ver", String.valueOf(AppVersionUtils.getVersionCode()));
            params.put("os_type", osType);
            params.put("timestamp", System.currentTimeMillis());
            params.put("channel", AppBuildInfo.getChannel());
            params.put("os", Build.DISPLAY);
            params.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));//Android OS sys version
            params.put("carrier", LogSwitch.getCarrier());
            params.put("src", "lx_android");
            params.put("net", LogSwitch.getNetworkType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Joins a room that is already registered in ChatRoomManager; an empty id or an unknown room
     * sends nothing. LoginCallback handles the reply and stores the member that the other room
     * actions need.
     */
    public static void login(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom == null) {
            return;
        }

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            if (!UserSession.isLoggedOut()) {
                params.put("user_id", UserSession.getCurrentUser().getReal_uid());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Logger2.logWarningWithTag(TAG, "request login");
        WebSocketWrapper.getInstance().sendRequest("chat", "login", params.toString(), LoginCallback.create(roomId));
    }

    /**
     * Leaves the room as the stored member. If no login has succeeded there is no member, and
     * nothing is sent.
     */
    public static void logout(String roomId) {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom == null || chatRoom.getMember() == null) {
            return;
        }

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("user_id", chatRoom.getMember().getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.logWarningWithTag(TAG, "request logout");
        WebSocketWrapper.getInstance().sendRequest("chat", "logout", params.toString(), SimpleCallbackAction.getInstance());
    }

    /**
     * Only logs the logout payload; no room state changes here.
     */
    static void onLogoutResult(Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "logout json : " + payload);
    }

    /**
     * Asks for the room's state without checking that the room is registered. The room id goes to
     * AliasedCallbackAction, and onRoomStartResult takes it to look the room up again.
     */
    public static void startRoom(String roomId) {
        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Logger2.logWarningWithTag(TAG, "request roomStart");
        WebSocketWrapper.getInstance().sendRequest("chat", "roomStat", params.toString(), AliasedCallbackAction.of(roomId));
    }

    /**
     * Parses a roomStat reply. On code "0000" it builds the user list from data.user_list, where a
     * missing array gives an empty list, and passes data and the list to RoomStartCallback.
     * Because the room is looked up again here, a room removed while the request was in flight
     * gets no event. A missing data object throws and ends in the catch without notifying anyone.
     */
    static void onRoomStartResult(String roomId, Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "roomStart json:" + payload);
        if (status == 0 && !TextUtils.isEmpty(payload)) {
            try {
                JSONObject item = new JSONObject(payload);
                if ("0000".equals(item.optString("code"))) {
                    ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
                    if (chatRoom != null) {
                        JSONObject data = item.getJSONObject("data");
                        JSONArray userArray = data.optJSONArray("user_list");
                        List<ChatUser> userList = new ArrayList<>();
                        if (userArray != null) {
                            // Users are parsed on the calling thread; only the listener calls move
                            // to the main thread.
                            for (int i = 0; i < userArray.length(); i++) {
                                userList.add(ChatParser.parseUser(userArray.getJSONObject(i)));
                            }
                        }
                        // listeners are notified on the main thread
                        Observable.just(data).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(RoomStartCallback.create(chatRoom, userList));
                    }
                } else {
                    Logger2.logWarningWithTag(TAG, "roomStaterrmsg:" + item.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendIntroduction(String roomId, ChatRoomListener notify) {

        ChatRoom room = ChatRoomManager.getRoom(roomId);
        if (room == null) {
            return;
        }
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setRoom_id(roomId);
        chatMsg.setType(String.valueOf(99));
        chatMsg.setContent("【内容简介】" + room.getRoomDes());
        chatMsg.setSend_time(DateFormatUtils.format(System.currentTimeMillis(), DateFormatUtils.DEFAULT_PATTERN));
        chatMsg.setSender(room.getOwner());
    }

    /**
     * Sends a speak operation: op_uid is the logged-in member who acts, user_id is the target
     * operate_id and op is the operation. Without a stored member nothing is sent and callback is
     * never called.
     */
    public static void setSpeak(String roomId, String operate_id, String operate, rx.functions.Action1<Integer> callback) {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom == null || chatRoom.getMember() == null) {
            return;
        }

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("op_uid", chatRoom.getMember().getUser_id());
            params.put("user_id", operate_id);
            params.put("op", operate);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        WebSocketWrapper.getInstance().sendRequest("chat", "speak", params.toString(), CameraCallbackAction.of(callback));
    }

    /**
     * The callback gets 0 for code "0000" and -1 for a server error or transport failure. A
     * payload that is not JSON gets -1 and no toast.
     */
    static void onSpeakResult(rx.functions.Action1 callback, Integer status, String msg, String payload) {
        // A non-zero status and an empty body both fall to the else branch and show the generic
        // failure toast.
        if (status == 0 && !TextUtils.isEmpty(payload)) {
            try {
                JSONObject item = new JSONObject(payload);
                if ("0000".equals(item.optString("code"))) {
                    if (callback != null) {
                        callback.call(0);
                    }
                } else {
                    String errMsg = item.optString("message");
                    Logger2.logWarningWithTag(TAG, "speakerrmsg:" + errMsg);
                    ToastUtils.show(errMsg);
                    if (callback != null) {
                        callback.call(-1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.call(-1);
                }
            }
        } else {
            ToastUtils.show("发送失败");
            if (callback != null) {
                callback.call(-1);
            }
        }
    }

    /**
     * Sends a chat message as the stored member, with receive_id set to qid. ext is URL-encoded as
     * UTF-8 before it goes into the JSON, so "a b" becomes "a+b". If there is no member, or
     * encoding or JSON building fails, nothing is sent and callback is not called.
     */
    public static void sendMsg(String roomId, String content, int msg_type, String qid, String ext, rx.functions.Action1<Integer> callback, rx.functions.Action0 bindHandle) {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom == null || chatRoom.getMember() == null) {
            return;
        }

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("content", content);
            params.put("type", msg_type);
            params.put("receive_id", qid);
            params.put("user_id", chatRoom.getMember().getUser_id());

            ext = URLEncoder.encode(ext, "utf-8");
            params.put("ext", ext);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        WebSocketWrapper.getInstance().sendRequest("chat", "sendMsg", params.toString(), ChatRoomCallbackAction.of(msg_type, chatRoom, callback, bindHandle));
    }

    /**
     * Handles the sendMsg reply. For msg_type 10 the reply is ignored and no callback or toast
     * fires. On "0000" the echoed message goes to every non-null listener and callback gets 0, but
     * only when its msg_id is not -1 and it has a sender; otherwise nothing is called. Other codes
     * call back -1 first, then run bindHandle for 4009 or toast the server message.
     */
    static void onSendMsgResult(int msg_type, ChatRoom chatRoom, rx.functions.Action1 callback, rx.functions.Action0 bindHandle,
                                Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "send msg : " + payload);
        if (10 != msg_type) {
            if (status == 0 && !TextUtils.isEmpty(payload)) {
                try {
                    JSONObject item = new JSONObject(payload);
                    if ("0000".equals(item.optString("code"))) {
                        // getJSONObject throws when data is absent, and the catch turns that into
                        // -1.
                        ChatMsg chatMsg = JsonUtils.fromJson(item.getJSONObject("data").toString(), ChatMsg.class);
                        if (chatMsg.getMsg_id() != -1 && chatMsg.getSender() != null) {
                            for (ChatRoomListener chatRoomListener : chatRoom.getChatMsgNotifyList()) {
                                if (chatRoomListener != null) {
                                    chatRoomListener.onPushChat(chatMsg);
                                }
                            }
                            if (callback != null) {
                                callback.call(0);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.call(-1);
                        }
                        // 4009: the user has to bind a phone number first
                        if ("4009".equals(item.optString("code"))) {
                            if (bindHandle != null) {
                                bindHandle.call();
                            }
                        } else {
                            String errMsg = item.optString("message");
                            Logger2.logWarningWithTag(TAG, "errmsg:" + errMsg);
                            ToastUtils.show(errMsg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.call(-1);
                    }
                }
            } else {
                // A non-zero status or an empty body ends here with the generic toast and -1.
                ToastUtils.show("发送失败");
                if (callback != null) {
                    callback.call(-1);
                }
            }
        }
    }

    /**
     * Sends a like and shows it locally first. Each non-null listener gets onPushLike with the
     * member's id and nick name before the request goes out, so the like appears whatever the
     * server answers. Needs a stored member. A JSONException is only printed, and the request is
     * still sent with the fields put so far.
     */
    public static void clickLike(String roomId, int emoji_type, int additiveIndex) {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom == null || chatRoom.getMember() == null) {
            return;
        }

        JSONObject params = buildParams(1);
        try {
            params.put("user_id", chatRoom.getMember().getUser_id());
            params.put("room_id", roomId);
            params.put("emoji_type", emoji_type);
            params.put("screen_type", additiveIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (ChatRoomListener chatRoomListener : chatRoom.getChatMsgNotifyList()) {
            if (chatRoomListener != null) {
                ChatEmoji chatEmoji = new ChatEmoji();
                chatEmoji.setEmoji_type(emoji_type);
                chatEmoji.setUser_id(chatRoom.getMember().getUser_id());
                chatEmoji.setNick_name(chatRoom.getMember().getNick_name());
                chatRoomListener.onPushLike(chatEmoji);
            }
        }
        WebSocketWrapper.getInstance().sendRequest("chat", "clickLike", params.toString(), SingletonCallbackAction.getInstance());
    }

    /**
     * Only logs the clickLike payload; no state or listener depends on it.
     */
    static void onClickLikeResult(Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "clicklike json :" + payload);
    }

    /**
     * Returns the page of history before the room's lastStartId. An unknown room, or a lastStartId
     * of 1, yields an Observable of one empty list without sending any request.
     */
    public static Observable getHistory(String roomId) {
        ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
        if (chatRoom == null || chatRoom.lastStartId == 1) {
            return Observable.just(new ArrayList());
        }

        return fetchHistory(roomId, chatRoom.lastStartId, chatRoom.getHistoryMsgType());
    }

    /**
     * Requests a window of history ending at endId and returns a subject that onHistoryResult
     * fills. With endId 100 the request asks for start_id 85 to end_id 100, and endId -1 sends no
     * range. A PublishSubject does not replay, so a subscriber must be attached before the reply
     * arrives.
     */
    private static Observable fetchHistory(String roomId, int endId, int type) {
        rx.subjects.SerializedSubject sub = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("type", type);
            if (endId != -1) {
                params.put("end_id", endId);
                params.put("start_id", endId - 15);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.logWarningWithTag(TAG, "request historyMsg");
        WebSocketWrapper.getInstance().sendRequest("chat", "historyMsg", params.toString(), SubscribedCallbackAction.of(roomId,endId,sub));

        return sub.asObservable();
    }

    /**
     * Turns a historyMsg reply into events on sub. On "0000" it emits the parsed list and
     * completes, and if the room is gone it emits an empty list and completes. A server error
     * code, JSON that does not parse or a transport failure each call onError instead.
     */
    static void onHistoryResult(String roomId, int endId, rx.subjects.SerializedSubject sub, Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "historyMsg json: " + payload);
        if (status == 0 && !TextUtils.isEmpty(payload)) {
            try {
                JSONObject item = new JSONObject(payload);
                if ("0000".equals(item.optString("code"))) {
                    ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
                    if (chatRoom != null) {
                        List<ChatMsg> list = (List) JsonUtils.fromJson(item.optString("data"),
                                new com.google.gson.reflect.TypeToken<List<ChatMsg>>() {}.getType());
                        if (list != null && list.size() > 0) {
                            // lastStartId takes the msg_id of the last element before any
                            // filtering, so the next getHistory page starts from there.
                            chatRoom.lastStartId = list.get(list.size() - 1).getMsg_id();
                            // without an end id, drop messages at or after the last known end id
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (endId == -1 && chatRoom.lastEndId != -1
                                        && list.get(i).getMsg_id() >= chatRoom.lastEndId) {
                                    list.remove(i);
                                }
                            }
                        }
                        sub.onNext((Object) list);
                        sub.onCompleted();
                    } else {
                        sub.onNext(new ArrayList());
                        sub.onCompleted();
                    }
                } else {
                    Logger2.logWarningWithTag(TAG, "errmsg:" + item.optString("message"));
                    sub.onError(new Throwable(item.optString("message")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sub.onError(e);
            }
        } else {
            sub.onError(new Throwable(msg));
        }
    }

    /**
     * Callback form of the history request with the same window as fetchHistory: endId 40 asks for
     * 25 to 40, and -1 sends no range. The reply goes to PairCallbackAction instead of a subject.
     */
    public static void loadHistory(String roomId, int endId, int type,
                                   rx.functions.Action2<Integer, List<ChatMsg>> callback) {
        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("type", type);
            if (endId != -1) {
                params.put("end_id", endId);
                params.put("start_id", endId-15);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.logWarningWithTag(TAG, "request historyMsg" + params.toString());
        WebSocketWrapper.getInstance().sendRequest("chat", "historyMsg", params.toString(), PairCallbackAction.of(roomId, callback));
    }

    /**
     * Success gives (0, list), and list may be null or empty. A transport failure gives (-1,
     * null), as does JSON that does not parse. Server error codes and unknown rooms give no callback.
     */
    static void onHistoryListResult(String roomId, rx.functions.Action2 callback, Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "historyMsg json: " + payload + "---status:" + status + "---msg:" + msg);
        if (status == 0 && !TextUtils.isEmpty(payload)) {
            try {
                JSONObject item = new JSONObject(payload);
                if ("0000".equals(item.optString("code"))) {
                    ChatRoom chatRoom = ChatRoomManager.getRoom(roomId);
                    if (chatRoom != null) {
                        List<ChatMsg> list = (List) JsonUtils.fromJson(item.optString("data"),
                                new com.google.gson.reflect.TypeToken<List<ChatMsg>>() {}.getType());
                        if (list != null && list.size() > 0) {
                            // Updates lastStartId as onHistoryResult does, but keeps every
                            // message, with no lastEndId filter.
                            chatRoom.lastStartId = list.get(list.size() - 1).getMsg_id();
                        }
                        if (callback != null) {
                            callback.call(0, list);
                        }
                    }
                } else {
                    Logger2.logWarningWithTag(TAG, "errmsg:" + item.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.call(-1, null);
                }
            }
        } else if (callback != null) {
            callback.call(-1, null);
        }
    }

    /**
     * Looks up one user in a room; the room need not be registered locally and no member is
     * required. A JSONException returns before sending, so the callback is not called.
     */
    public static void getUser(String roomId, String user_id, rx.functions.Action2<Integer, ChatUser> callback) {

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        WebSocketWrapper.getInstance().sendRequest("chat", "getUser", params.toString(), CallbackAction.of(callback));
    }

    /**
     * Success gives (0, parsed user). A server error shows a toast and gives (-1, null), as does a
     * transport failure or a payload that is not JSON.
     */
    static void onGetUserResult(rx.functions.Action2 callback, Integer status, String msg, String payload) {
        Logger2.logWarningWithTag(TAG, "getUser : " + payload);
        if (status == 0 && !TextUtils.isEmpty(payload)) {
            try {
                JSONObject item = new JSONObject(payload);
                if ("0000".equals(item.optString("code"))) {
                    JSONObject data = item.getJSONObject("data");
                    callback.call(0, ChatParser.parseUser(data));
                } else {
                    String errMsg = item.optString("message");
                    Logger2.logWarningWithTag(TAG, "errmsg:" + errMsg);
                    ToastUtils.show(errMsg);
                    if (callback != null) {
                        callback.call(-1, null);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.call(-1, null);
                }
            }
        } else if (callback != null) {
            callback.call(-1, null);
        }
    }

    /**
     * Subscribes with type 1 and the given c_id. A JSONException returns before sending, so
     * callback is never called in that case; otherwise SubscribeCallback reports the result.
     */
    public static void subscribe(String roomId, String c_id, rx.functions.Action2<Integer, String> callback) {

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("type", 1);
            params.put("c_id", c_id);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        WebSocketWrapper.getInstance().sendRequest("chat", "sub", params.toString(), SubscribeCallback.create(callback));
    }

    /**
     * Mirror of subscribe, sent as unsub, with the same fields and the same early return.
     */
    public static void unsubscribe(String roomId, String c_id, rx.functions.Action2<Integer, String> callback) {

        JSONObject params = buildParams(1);
        try {
            params.put("room_id", roomId);
            params.put("type", 1);
            params.put("c_id", c_id);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        WebSocketWrapper.getInstance().sendRequest("chat", "unsub", params.toString(), UnsubscribeCallback.create(callback));
    }

    /**
     * Logs the device in at the client level, sending ChatRoomManager.deviceInfo as sn.
     * ClientLoginCallback reports only 0 or -1.
     */
    public static void clientLogin(rx.functions.Action1<Integer> callback) {
        JSONObject params = buildParams(1);
        try {
            params.put("sn", ChatRoomManager.deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        WebSocketWrapper.getInstance().sendRequest("client", "login", params.toString(), ClientLoginCallback.create(callback));
    }

    /**
     * Sends only the common fields; BindInfoCallback passes the reply body through isUnbind.
     */
    public static void getBindInfo(rx.functions.Action2<Integer, Boolean> callback) {
        JSONObject params = buildParams(1);
        WebSocketWrapper.getInstance().sendRequest("client", "getBindInfo", params.toString(), BindInfoCallback.create(callback));
    }

    /**
     * Decides from a getBindInfo reply whether to return true. Only errno "0" can give true. With
     * no data object the result is true. With a data mid equal to ChatRoomManager.myMid the result
     * is true unless user_id matches the logged-in user's real uid, and any other mid gives false.
     * JSON that does not parse, or another errno, gives false. For example, errno "0" with mid
     * equal to myMid and an empty user_id gives true.
     */
    public static boolean isUnbind(String json) {
        boolean isUnbind = false;
        try {
            JSONObject item = new JSONObject(json);
            if ("0".equals(item.optString("errno"))) {
                if (item.optJSONObject("data") != null) {
                    String mid = item.optJSONObject("data").optString("mid");
                    String user_id = item.optJSONObject("data").optString("user_id");
                    if (ChatRoomManager.myMid.equals(mid)) {
                        if (!TextUtils.isEmpty(user_id) && UserSession.getCurrentUser() != null
                                && user_id.equals(UserSession.getCurrentUser().getReal_uid())) {
                            // The reply names this device and the current user, so false is
                            // returned here.
                            return isUnbind;
                        }
                        isUnbind = true;
                    }
                } else {
                    isUnbind = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isUnbind;
    }

}
