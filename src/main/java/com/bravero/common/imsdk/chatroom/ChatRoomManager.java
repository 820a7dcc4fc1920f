/*
 * Keeps the registry of joined chat rooms and routes server pushes from one shared websocket to
 * per-room listeners. init registers a single websocket delegate: "chat" requests are parsed into
 * JSON and pushed into messageSubject, while "client" and "living" requests go straight to the
 * static client and living listener lists. startEventStream drains messageSubject in small batches
 * on the main thread, looks up the room by room_id and hands each message to dispatchPushMessage
 * for every subscribed ChatRoomListener. Callers must joinRoom before subscribe or
 * addRoomListener, and the rooms map is what gets logged in again after each reconnect.
 */
package com.bravero.common.imsdk.chatroom;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.common.imsdk.R;
import com.bravero.common.imsdk.callback.ChatApi;
import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatParser;
import com.bravero.common.imsdk.model.ChatRoom;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.logger.Logger2;
import com.bravero.websocket.WebSocketWrapper;

import common.utils.utils.JsonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomManager {

    private static final String TAG = ChatRoomManager.class.getSimpleName();

    // 当前用户在设备的唯一标识
    public static final String myMid = DeviceId.getDeviceId();
    // 设备信息
    public static final String deviceInfo = com.bravero.base_utilities.DeviceId.getSerialNumber();
    // 房间列表
    static ConcurrentMap<String, ChatRoom> rooms = new ConcurrentHashMap<>();
    // 结束监听列表
    private static List<LivingListener> livingListeners = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write lists let the dispatch loops iterate while listeners are added or removed from
     * another thread.
     */
    private static List<ClientListener> clientListeners = new CopyOnWriteArrayList<>();
    // websocket事件流
    static Subject<Pair<String, JSONObject>, Pair<String, JSONObject>> messageSubject = new SerializedSubject<>(rx.subjects.PublishSubject.create());
    /**
     * Set by the first init call; later calls see it and skip the setup, so the delegate and the
     * stream subscription are not added a second time.
     */
    private static boolean initialized = false;

    /**
     * 初始化websocket, 事件流相关
     * @param sOsType 平台标识
     */
    public static void init(final String sOsType) {
        if (!initialized) {
            Logger2.logInfoDefault("ChatRoomManager init sOsType=" + sOsType);
            initialized = true;

            // 设置平台标识
            ChatApi.setOsType(sOsType);

            // websocket监听
            WebSocketWrapper.getInstance().addDelegate(
                    new WebSocketWrapper.Delegate() {
                        @Override
                        public void onStateChanged() {
                            // Only a change into the connected state does any work; every other
                            // state change is ignored.
                            if (WebSocketWrapper.getInstance().getState() == WebSocketWrapper.ConnectionState.STATE_CONNECTED) {
                                Logger2.logInfoDefault("ChatRoomManager STATE_CONNECTED");
                                // camera登录之前获取绑定信息
                                if ("camera".equals(ChatApi.osType) && UserSession.getCurrentUser() != null) {
                                    // For the camera platform with a signed-in user, bind info is
                                    // requested before the client login call; a zero status with
                                    // the unbind flag set tells every client listener that the
                                    // binding changed.
                                    ChatApi.getBindInfo(new Action2<Integer, Boolean>() {
                                        @Override
                                        public void call(Integer status, Boolean isUnbind) {
                                            if (status == 0 && isUnbind) {
                                                notifyClientBind();
                                            }
                                        }
                                    });
                                }
                                // 登录clientapi
                                ChatApi.clientLogin(null);
                                // 登录已经登录过的房间
                                for (String roomId : rooms.keySet()) {
                                    // Rooms still in the map are logged in again, so subscriptions
                                    // survive a reconnect without callers subscribing again.
                                    ChatApi.login(roomId);
                                }
                            }
                        }

                        @Override
                        public void onRequest(final String service, final String method, final String requestBody) {
                            Logger2.logWarningWithTag("onWebSocketRequest:", service + ":" + method + ":" + requestBody);

                            // A request with no body carries nothing to dispatch, whatever its
                            // service.
                            if (TextUtils.isEmpty(requestBody)) {
                                return;
                            }

                            if ("chat".equals(service)) {
                                // 消息分发
                                Observable.just(requestBody)
                                        .map(new Func1<String, JSONObject>() {
                                            @Override
                                            public JSONObject call(String param) {
                                                JSONObject object = null;
                                                try {
                                                    // Malformed JSON yields null here instead of an
                                                    // exception, and the filter below drops it, so the
                                                    // subject only ever receives parsed objects.
                                                    object = new JSONObject(param);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                return object;
                                            }
                                        })
                                        .filter(new Func1<JSONObject, Boolean>() {
                                                @Override
                                                public Boolean call(JSONObject json) {
                                                    return json != null;
                                                }
                                        })
                                        .subscribe(new Action1<JSONObject>() {
                                            @Override
                                            public void call(JSONObject json) {
                                                // The method name travels with the body because
                                                // dispatchPushMessage switches on it; the subject is
                                                // serialized, so websocket threads may emit into it
                                                // concurrently.
                                                messageSubject.onNext(new Pair<>(method, json));
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable e) {
                                                e.printStackTrace();
                                            }
                                        });
                            } else if ("client".equals(service)) {
                                // Client and living messages are not batched; they run directly on
                                // the websocket callback thread.
                                dispatchClientMessage(method, requestBody);
                            } else if ("living".equals(service)) {
                                dispatchLivingMessage(method, requestBody);
                            }
                        }
                    }
            );
            // 监听
            startEventStream();
        }
    }

    /**
     * The raw body of a qrcodeLogin goes unparsed to each non-null client listener; pushBindInfo
     * notifies only when ChatApi.isUnbind accepts the body, and any other method is ignored.
     */
    static void dispatchClientMessage(String method, String requestBody) {
        if ("qrcodeLogin".equals(method)) {
            if (clientListeners.size() > 0) {
                for (int i = 0; i < clientListeners.size(); i++) {
                    if (clientListeners.get(i) != null) {
                        clientListeners.get(i).onQrcodeLogin(requestBody);
                    }
                }
            }
        } else if ("pushBindInfo".equals(method) && ChatApi.isUnbind(requestBody)) {
            notifyClientBind();
        }
    }

    /**
     * Shared by the connect-time bind check and by pushBindInfo, so both reach the listeners the
     * same way.
     */
    static void notifyClientBind() {
        if (clientListeners.size() > 0) {
            for (int i = 0; i < clientListeners.size(); i++) {
                if (clientListeners.get(i) != null) {
                    clientListeners.get(i).onBindInfoChanged();
                }
            }
        }
    }

    /**
     * Only create and end reach living listeners, each getting the raw request body; other methods
     * are dropped.
     */
    static void dispatchLivingMessage(String method, String requestBody) {
        if ("create".equals(method)) {
            if (livingListeners.size() > 0) {
                for (int i = 0; i < livingListeners.size(); i++) {
                    if (livingListeners.get(i) != null) {
                        livingListeners.get(i).onLivingCreate(requestBody);
                    }
                }
            }
        } else if ("end".equals(method)) {
            if (livingListeners.size() > 0) {
                for (int i = 0; i < livingListeners.size(); i++) {
                    if (livingListeners.get(i) != null) {
                        livingListeners.get(i).onLivingEnd(requestBody);
                    }
                }
            }
        }
    }

    /**
     * 获取聊天室
     * @param roomId 房间id
     * @return 房间信息
     */
    public static ChatRoom getRoom(String roomId) {
        // Null when the room was never joined or has been removed by leaveRoom or destroyRoom.
        return rooms.get(roomId);
    }

    /**
     * 创建或进入聊天室
     * @param roomId 房间id
     * @param roomName 房间名称
     * @param roomDes 自我介绍
     * @param owner 当前用户信息
     * @param isHoster 是否是房主
     */
    public static void joinRoom(String roomId, String roomName, String roomDes, ChatUser owner, boolean isHoster) {
        // Room id, room name and an owner with a user id are all required; roomDes may be empty.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(roomName) || owner == null || TextUtils.isEmpty(owner.getUser_id())) {
            Logger2.logWarningWithTag(TAG, "join failed, room info is null");
            return;
        }

        ChatRoom room = rooms.get(roomId);
        // A first join creates the entry; each later join of the same id raises its reference
        // count, which leaveRoom and releaseRoom read.
        if (room == null) {
            // 房间不存在
            room = new ChatRoom();
        } else {
            // 房间重复被订阅
            room.addReferenceCount();
        }

        // Details are overwritten on every join, so the latest caller's name, description, owner
        // and host flag win.
        room.setRoomId(roomId);
        room.setRoomName(roomName);
        room.setRoomDes(roomDes);
        room.setOwner(owner);
        room.setIs_hoster(isHoster);
        // Registering the room here is what lets subscribe, addRoomListener and the reconnect
        // login find it.
        rooms.put(roomId, room);
    }

    /**
     * 离开聊天室
     * @param roomId 房间id
     */
    public static void leaveRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // Leaves must match joins: while the count is above one it is only lowered, and once it
        // reads one or less the entry is removed, which also stops reconnect logins for it.
        if (rooms.get(roomId) != null) {
            if (rooms.get(roomId).getReferenceCount() <= 1) {
                rooms.remove(roomId);
            } else {
                rooms.get(roomId).reduceReferenceCount();
            }
        }
    }

    /**
     * Drops what is left of the room whatever its reference count: its listeners and the id of
     * the last message heard, so a later join starts clean.
     * @param roomId 房间id
     */
    public static void destroyRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // Removal comes first so later lookups no longer find the room; clearing the lists then
        // silences any code still holding this ChatRoom object.
        ChatRoom room = rooms.remove(roomId);
        if (room != null) {
            room.getChatMsgNotifyList().clear();
            room.getChatRoomNotifyList().clear();
        }
    }

    /**
     * websocket连接并监听
     * @param roomId 房间id
     * @param notify 监听
     */
    public static void subscribe(String roomId, ChatRoomListener notify) {
        // Plain subscribe skips both the introduction and the room-start notice.
        subscribeWithOptions(roomId, notify, false, false);
    }

    /**
     * websocket连接并监听
     * @param roomId 房间id
     * @param notify 监听
     * @param needLivingIntro 是否要发布自我介绍
     * @param needRoomStart 是否要发布小直播开始
     */
    public static void subscribeWithOptions(String roomId, ChatRoomListener notify, boolean needLivingIntro, boolean needRoomStart) {
        // Fails quietly unless joinRoom has already registered the room.
        if (TextUtils.isEmpty(roomId) || rooms.get(roomId) == null || notify == null) {
            Logger2.logWarningWithTag(TAG, "subscribe failed, roomId is null or notify is null or must be call join method first");
            return;
        }

        // The size is read before adding, so only the first listener of a room triggers
        // ChatApi.login and later ones reuse that login. Example: preSize 0 logs in, preSize 1
        // does not.
        int preSize = rooms.get(roomId).getChatMsgNotifyList().size();
        rooms.get(roomId).addChatMsgNotify(notify);

        // The introduction goes out only when asked for and the room has a non-empty description
        // from joinRoom.
        if (needLivingIntro && !TextUtils.isEmpty(rooms.get(roomId).getRoomDes())) {
            ChatApi.sendIntroduction(roomId, notify);
        }

        // 初次订阅
        if (preSize <= 0) {
            ChatApi.login(roomId);
        }

        // 通知其他连线用户小直播开启
        if (needRoomStart) {
            // Sent on every call with the flag set, not only on the first subscription.
            ChatApi.startRoom(roomId);
        }
    }

    /**
     * 取消订阅
     * @param roomId 房间id
     * @param notify 监听
     */
    public static void unsubscribe(String roomId, ChatRoomListener notify) {
        if (TextUtils.isEmpty(roomId) || rooms.get(roomId) == null || notify == null) {
            return;
        }

        // Only the listener is dropped; the room stays logged in until releaseRoom logs it out.
        rooms.get(roomId).removeChatMsgNotify(notify);
    }

    public static void notifyEmoji(String roomId, int type) {
        // Forwards the type to onOnlineNumChanged of every non-null room listener; unknown rooms
        // and rooms without listeners are skipped.
        if (rooms.get(roomId) == null || rooms.get(roomId).getChatRoomNotifyList().size() < 1) {
            return;
        }

        for (int i = 0; i < rooms.get(roomId).getChatRoomNotifyList().size(); i++) {
            if (rooms.get(roomId).getChatRoomNotifyList().get(i) != null) {
                rooms.get(roomId).getChatRoomNotifyList().get(i).onOnlineNumChanged(type);
            }
        }
    }

    public static void notifyUser(String roomId, ChatUser user) {
        // Same pattern as notifyEmoji, passing the user to onUserChanged of each non-null room
        // listener.
        if (rooms.get(roomId) == null || rooms.get(roomId).getChatRoomNotifyList().size() < 1) {
            return;
        }

        for (int i = 0; i < rooms.get(roomId).getChatRoomNotifyList().size(); i++) {
            if (rooms.get(roomId).getChatRoomNotifyList().get(i) != null) {
                rooms.get(roomId).getChatRoomNotifyList().get(i).onUserChanged(user);
            }
        }
    }

    /**
     * Ignored for rooms not yet joined, so joinRoom has to come first.
     */
    public static void addRoomListener(String roomId, UserListener notify) {
        if (rooms.get(roomId) != null) {
            rooms.get(roomId).getChatRoomNotifyList().add(notify);
        }
    }

    public static void removeRoomListener(String roomId, UserListener notify) {
        if (rooms.get(roomId) != null) {
            rooms.get(roomId).getChatRoomNotifyList().remove(notify);
        }
    }

    /**
     * 取消订阅并退出聊天室
     * @param roomId 房间id
     */
    public static void releaseRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // Logs out only when this is the last reference and leaves the entry in place, so call it
        // before leaveRoom; once leaveRoom has removed the room, nothing is logged out.
        if (rooms.get(roomId) != null && rooms.get(roomId).getReferenceCount() <= 1) {
            ChatApi.logout(roomId);
        }
    }

    /**
     * 监听消息
     */
    static void startEventStream() {
        // buffer emits a batch every 300 ms or as soon as 5 messages collect, whichever comes
        // first. Example: 12 messages within 300 ms go out as 5, 5 and then 2 at the time limit;
        // empty batches flatten to nothing.
        messageSubject.buffer(300, TimeUnit.MILLISECONDS, 5)
                .flatMap(new Func1<List<Pair<String, JSONObject>>, Observable<Pair<String, JSONObject>>>() {
                    @Override
                    public Observable<Pair<String, JSONObject>> call(List<Pair<String, JSONObject>> json) {
                        return Observable.from(json);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<String, JSONObject>>() {
                    @Override
                    public void call(Pair<String, JSONObject> itemJson) {
                        // 聊天室
                        int chatType = itemJson.second.optInt("chat_type");
                        // optInt gives 0 when chat_type is absent, so only messages explicitly
                        // typed 1 are delivered.
                        if (1 != chatType) {
                            // 非视频直播聊天室消息
                            return;
                        }
                        // 消息通知
                        String roomId = itemJson.second.optString("room_id");

                        // Messages for rooms not joined or without subscribers are dropped.
                        if (rooms.get(roomId) == null || rooms.get(roomId).getChatMsgNotifyList().size() < 1) {
                            return;
                        }

                        for (ChatRoomListener notify : rooms.get(roomId).getChatMsgNotifyList()) {
                            if (notify == null) {
                                return;
                            }
                            dispatchPushMessage(roomId, itemJson, notify);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        o.printStackTrace();
                        // An error ends this subscription, so a new one is attached to keep
                        // receiving later messages.
                        startEventStream();
                    }
                });
    }

    private static void dispatchPushMessage(String roomId, Pair<String, JSONObject> itemJson, ChatRoomListener notify) {
        // Each case parses the JSON for one method name; unknown names match no case and are
        // ignored.
        switch (itemJson.first) {
            case "pushSendMsg":
                ChatMsg receivedChatMsg = JsonUtils.fromJson(itemJson.second.toString(), ChatMsg.class);
                // 无效消息和自己的消息不接收
                if (receivedChatMsg.getMsg_id() != -1 && receivedChatMsg.getSender() != null && !myMid.equals(itemJson.second.optString("mid"))) {
                    // Messages with msg_id -1, with no sender or carrying this device's mid are
                    // skipped; the rest update lastEndId, so it tracks the id of the latest
                    // delivered chat message.
                    rooms.get(roomId).lastEndId = receivedChatMsg.getMsg_id();
                    notify.onPushChat(receivedChatMsg);
                }
                break;
            case "pushCommand":
                ChatMsg receivedCommand = JsonUtils.fromJson(itemJson.second.toString(), ChatMsg.class);
                // Commands without a sender are ignored; the rest are routed by their type.
                if (receivedCommand != null && receivedCommand.getSender() != null) {
                    dispatchCommandMessage(roomId, receivedCommand, notify);
                }
                break;
            case "pushLike":
                ChatEmoji emoji = ChatParser.parseEmoji(itemJson.second);
                notify.onPushLike(emoji);
                break;
            case "pushLogin":
                // 用户加入
                String loginNum = itemJson.second.optString("online_num");
                ChatUser userLogin = ChatParser.parseUser(itemJson.second);
                notify.onPushLogin(loginNum, userLogin);
                break;
            case "pushAuthor":
                // 主播发消息
                String fans = itemJson.second.optString("fans");
                notify.onPushOwner(fans);
                break;
            case "pushLogout":
                // 用户离开
                String logoutNum = itemJson.second.optString("online_num");
                ChatUser userLogout = ChatParser.parseUser(itemJson.second);
                notify.onPushLogout(logoutNum, userLogout);
                break;
            case "pushCaption":
                Logger2.logVerboseWithTag(TAG, "caption json: " + itemJson.second.toString());
                // The caption item is built field by field from the push, with room_id used as its
                // id.
                SubtitleItem captionItem = new SubtitleItem();
                captionItem.setId(itemJson.second.optString("room_id"));
                captionItem.setCaption(itemJson.second.optString("caption"));
                captionItem.setDelay_time(itemJson.second.optString("delay_time"));
                captionItem.setIs_show(itemJson.second.optString("is_show"));
                notify.onPushCaption(captionItem);
                break;
            case "pushDelMsg":
                // msg_id holds ids joined by a bar, e.g. "12|15" becomes [12, 15]; the split
                // escapes the bar because split takes a regular expression.
                String msgIds = itemJson.second.optString("msg_id");
                if (!TextUtils.isEmpty(msgIds)) {
                    String[] msgIdsArray = msgIds.split("\\|");
                    // Observable.just runs synchronously here, so onPushDelMsg fires on the
                    // current main-thread call before this case returns.
                    Observable.just(msgIdsArray)
                            .flatMap(new Func1<String[], Observable<String>>() {
                                @Override
                                public Observable<String> call(String[] list) {
                                    return Observable.from(list);
                                }
                            })
                            .map(new Func1<java.lang.String, Integer>() {
                                @Override
                                public Integer call(String str) {
                                    return NumberUtils.toInteger(str);
                                }
                            })
                            .toList()
                            .subscribe(new Action1<List<Integer>>() {
                                @Override
                                public void call(List<Integer> list) {
                                    notify.onPushDelMsg(list);
                                }
                            });
                }
                break;
            case "pushFinish":
                LiveFinish liveFinish = JsonUtils.fromJson(itemJson.second.toString(), LiveFinish.class);
                notify.onPushFinish(liveFinish);
                break;
            case "pushShop":
                Logger2.logVerboseWithTag(TAG, "shop json: " + itemJson.second.toString());
                ChatMsg shopMsg = JsonUtils.fromJson(itemJson.second.toString(), ChatMsg.class);
                notify.onPushShop(shopMsg);
                break;
        }
    }

    private static void dispatchCommandMessage(String roomId, ChatMsg receivedCommand, ChatRoomListener notify) {
        // A type that is not a number leaves type at 0, which the default case ignores.
        int type = 0;
        try {
            type = Integer.valueOf(receivedCommand.getType());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (type) {
            // Cases 9, 8, 6, 5 and 10 fall through to the same call, handing the command to
            // onPushChat like an ordinary message.
            case 9:
                // 开始测试麦克风
            case 8:
                // 闭麦
            case 6:
                // 断开连麦
            case 5:
                // 开麦,通知ui已开始连麦
            case 10:
                // 主播开始切出
                notify.onPushChat(receivedCommand);
                break;
            case 11:
                // @消息
                String receiveId = receivedCommand.getReceive_id();
                if (!TextUtils.isEmpty(receiveId)) {
                    // receive_id lists ids separated by commas; the length check matters because
                    // splitting "," yields an empty array.
                    String[] receiveIds = receiveId.split(",");
                    if (receiveIds.length > 0) {
                        // 查看@用户
                        for (String id : receiveIds) {
                            // Only the room member's own id triggers onPushMention, at most once
                            // per command. Example: receive_id "7,42" with member id 42 calls
                            // onPushMention("42").
                            if (rooms.get(roomId).getMember().getUser_id().equals(id)) {
                                notify.onPushMention(id);
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public static int getEmojiDrawable(int type){
        // Types 2 to 6 pick their own drawable; any other value, including 1, falls back to this
        // one.
        int iconDrawable = R.drawable.ic_emoji_love_n;
        if (2 == type) {
            iconDrawable = R.drawable.ic_emoji_like_n;
        }else if(4 == type){
            iconDrawable = R.drawable.ic_emoji_surprise;
        }else if(3 == type){
            iconDrawable = R.drawable.ic_emoji_smile;
        }else if(5 == type){
            iconDrawable = R.drawable.ic_emoji_sad;
        }else if(6 == type){
            iconDrawable = R.drawable.ic_emoji_angry;
        }
        return iconDrawable;
    }
}
