package com.bravero.common.imsdk.model;

import java.util.ArrayList;

/**
 * One chat room message ("pushChat", "pushCommand" and the history list), as the chat server sends
 * it: text content, optional images or a video, the sender and the message kinds.
 */
public class ChatMsg {
    private int msg_id;
    private String room_id;
    private String type;
    private String sub_type;
    private int msg_type;
    private String content;
    private String ext;
    private String send_time;
    private String receive_id;
    private ChatUser sender;
    private ArrayList<String> images;
    private Video video;

    /** A video attached to a message. */
    public static class Video {
        private String gid;
        private String type;
        private String cover;
        private String duration;

        public String getGid() {
            return gid;
        }

        public String getType() {
            return type;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }
    }

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSub_type() {
        return sub_type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt() {
        return ext;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public ChatUser getSender() {
        return sender;
    }

    public void setSender(ChatUser sender) {
        this.sender = sender;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public Video getVideo() {
        return video;
    }
}
