package com.bravero.common.imsdk.model;

/**
 * A like sent in a chat room ("pushLike"): who sent it, the emoji kind and the room's like count.
 */
public class ChatEmoji {
    private int emoji_type;
    private String user_id;
    private String nick_name;
    private String mid;
    private String like_num;

    public int getEmoji_type() {
        return emoji_type;
    }

    public void setEmoji_type(int emoji_type) {
        this.emoji_type = emoji_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
