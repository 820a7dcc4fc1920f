/*
 * Holds one chat room's id, name, description, owner and current member, its paging markers,
 * display settings, a reference count, and two listener lists for message and user events.
 * Listeners are registered through the add and remove methods, and the getters hand out the live
 * lists, so callers iterate the same CopyOnWriteArrayList that registration changes. The reference
 * count is changed only by its add and reduce methods.
 */
package com.bravero.common.imsdk.model;

import com.bravero.common.imsdk.chatroom.ChatRoomListener;
import com.bravero.common.imsdk.chatroom.UserListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoom {

    /**
     * Both paging markers start at CHAT_INITIAL_ID, which is -1, and are public, so callers update
     * them directly.
     */
    public int lastStartId = CHAT_INITIAL_ID;
    public int lastEndId = CHAT_INITIAL_ID;
    private int historyMsgType = 3;

    private int mCurrentEmojiLandscape = 1;
    /** 房间号 **/
    private String roomId;
    /** 房间名称 **/
    private String roomName;
    /** 房间描述 **/
    private String roomDes;
    /** 房主 **/
    private ChatUser owner;
    /** 成员 **/
    private ChatUser member;
    /** 是否房主 **/
    private boolean is_hoster;

    /**
     * CopyOnWriteArrayList lets a listener be added or removed while another thread iterates the
     * list, because each iteration works on a snapshot taken when it began.
     */
    private List<ChatRoomListener> chatMsgNotifyList = new CopyOnWriteArrayList<>();
    private List<UserListener> chatRoomNotifyList = new CopyOnWriteArrayList<>();

    /**
     * Starts at 1 when the room is created; nothing here stops it from reaching zero or going
     * below.
     */
    private int mReferenceCount = 1;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomDes() {
        return roomDes;
    }

    public void setRoomDes(String roomDes) {
        this.roomDes = roomDes;
    }

    public ChatUser getOwner() {
        return owner;
    }

    public void setOwner(ChatUser owner) {
        this.owner = owner;
    }

    public ChatUser getMember() {
        return member;
    }

    public void setMember(ChatUser member) {
        this.member = member;
    }

    public List<ChatRoomListener> getChatMsgNotifyList() {
        return chatMsgNotifyList;
    }

    public void addChatMsgNotify(ChatRoomListener chatMsgListener) {
        // Null is ignored, and the contains check keeps each listener in the list at most once, so
        // adding the same listener again does nothing.
        if (chatMsgListener != null && !chatMsgNotifyList.contains(chatMsgListener)) {
            chatMsgNotifyList.add(chatMsgListener);
        }
    }

    public void removeChatMsgNotify(ChatRoomListener chatMsgListener) {
        // Removing null or a listener that was never added is a no-op.
        if (chatMsgListener != null && chatMsgNotifyList.contains(chatMsgListener)) {
            chatMsgNotifyList.remove(chatMsgListener);
        }
    }

    public List<UserListener> getChatRoomNotifyList() {
        return chatRoomNotifyList;
    }

    public void addChatRoomNotify(UserListener chatRoomChangedListener) {
        if (chatRoomChangedListener != null && !chatRoomNotifyList.contains(chatRoomChangedListener)) {
            chatRoomNotifyList.add(chatRoomChangedListener);
        }
    }

    public void removeChatRoomNotify(UserListener chatRoomChangedListener) {
        if (chatRoomChangedListener != null && chatRoomNotifyList.contains(chatRoomChangedListener)) {
            chatRoomNotifyList.remove(chatRoomChangedListener);
        }
    }

    public boolean is_hoster() {
        return is_hoster;
    }

    public void setIs_hoster(boolean is_hoster) {
        this.is_hoster = is_hoster;
    }

    public int getReferenceCount() {
        return mReferenceCount;
    }

    public void addReferenceCount() {
        mReferenceCount++;
    }

    public void reduceReferenceCount() {
        mReferenceCount--;
    }

    public int getHistoryMsgType() {
        return historyMsgType;
    }

    public void setHistoryMsgType(int historyMsgType) {
        this.historyMsgType = historyMsgType;
    }

    public int getCurrentEmojiLandscape() {
        return mCurrentEmojiLandscape;
    }

    public void setCurrentEmojiLandscape(int currentLandscape) {
        this.mCurrentEmojiLandscape = currentLandscape;
    }

    public boolean isOwnerSelf() {
        // Returns true only when both users are set and their user ids are equal by equals, so a
        // room missing either user never counts as owned by self.
        if (owner != null && member != null) {
            return owner.getUser_id().equals(member.getUser_id());
        }
        return false;
    }

    public static final int PAGE_COUNT = 15;

    public static final int CHAT_INITIAL_ID = -1;
}
