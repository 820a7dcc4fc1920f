/*
 * Holds one chat room's identity and its owner and member users, a list of LiveChatListener
 * objects to notify of updates, two paging ids and a reference count. The paging ids start at
 * CHAT_INITIAL_ID and are public so callers move them directly; PAGE_COUNT gives the fetch size.
 * The count starts at 1 and changes one step per addReferenceCount or reduceReferenceCount call.
 */
package com.qihoo.lianxian.model.live;

import com.qihoo.lianxian.manager.live.LiveChatListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoom {

    /**
     * Starting value for both lastStartId and lastEndId.
     */
    public static final int CHAT_INITIAL_ID = -1;

    /**
     * 聊天室ID
     */
    private String roomId;

    /**
     * 聊天室名称
     */
    private String roomName;

    /**
     * 聊天室简介
     */
    private String roomDes;

    /**
     * 主持人
     */
    private ChatUser owner;

    /**
     * 成员
     */
    private ChatUser member;

    /**
     * 聊天室内容更新
     */
    private List<LiveChatListener> chatNotifyList = new CopyOnWriteArrayList<>();

    /**
     * 获取在前面的ID
     */
    public int lastStartId = CHAT_INITIAL_ID;

    /**
     * 获取在后面的ID
     */
    public int lastEndId = CHAT_INITIAL_ID;

    /**
     * 每次获取数量
     */
    public static final int PAGE_COUNT = 15;

    /**
     * Begins at 1, counting the holder that created the room; nothing in this class acts when it
     * reaches zero or goes below it.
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

    /**
     * Returns the list itself, not a copy; its copy-on-write iterators walk a snapshot, so
     * listeners can be added or removed during a notification loop.
     */
    public List<LiveChatListener> getChatNotifyList() {
        return chatNotifyList;
    }

    public void addChatNotify(LiveChatListener l) {
        // Null listeners are ignored, and the contains check keeps each listener in the list at
        // most once, so one update notifies it only once.
        if (l != null && !chatNotifyList.contains(l)) {
            chatNotifyList.add(l);
        }
    }

    public void removeChatNotify(LiveChatListener l) {
        if (l != null && chatNotifyList.contains(l)) {
            chatNotifyList.remove(l);
        }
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

    public boolean isOwnerSelf() {
        // True only when both users are set and their user_id strings are equal, e.g. owner "42"
        // and member "42" gives true.
        return owner != null && member != null && owner.getUser_id().equals(member.getUser_id());
    }
}
