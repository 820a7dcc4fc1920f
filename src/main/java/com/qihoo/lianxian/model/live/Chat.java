/*
 * Holds one chat message: its id, text, type, room, send time, the sender and receiver as ChatUser
 * objects of this package, plus is_mine, ext and onlyimg. All fields are set and read through
 * plain accessors, with no parsing or checks, so unset ints read 0, the boolean reads false and
 * the references read null.
 */
package com.qihoo.lianxian.model.live;

public class Chat {

    /**
     * Defaults to 0 until setMsg_id is called.
     */
    private int msg_id;

    private String content;

    private int type;

    /**
     * The anonymity flag is text, not a boolean, so callers compare string values.
     */
    private String is_anonymous;

    private String room_id;

    /**
     * Stored as given; nothing here parses or formats the time.
     */
    private String send_time;

    private ChatUser sender;

    private ChatUser receiver;
    /**
     * Only setIs_mine changes this; it stays false otherwise.
     */
    private boolean is_mine;

    private String ext;

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    public boolean is_mine() {
        return is_mine;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getOnlyimg() {
        return onlyimg;
    }

    public void setOnlyimg(String onlyimg) {
        this.onlyimg = onlyimg;
    }

    /**
     * Declared among the methods but an ordinary field like the rest, null until setOnlyimg is
     * called.
     */
    private String onlyimg;
    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSender(ChatUser sender) {
        this.sender = sender;
    }

    public void setReceiver( ChatUser receiver) {
        this.receiver = receiver;
    }

    public int getMsg_id() {
        return this.msg_id;
    }

    public String getContent() {
        return this.content;
    }

    public int getType() {
        return this.type;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getRoom_id() {
        return this.room_id;
    }

    public String getSend_time() {
        return this.send_time;
    }

    public ChatUser getSender() {
        return this.sender;
    }

    public ChatUser getReceiver() {
        return this.receiver;
    }
}
