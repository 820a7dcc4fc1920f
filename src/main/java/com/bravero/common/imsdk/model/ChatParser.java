package com.bravero.common.imsdk.model;

import org.json.JSONObject;

/**
 * Builds chat models from the JSON the chat server pushes.
 */
public class ChatParser {
    public static ChatUser parseUser(JSONObject json) {
        return ChatUser.parse(json);
    }

    public static ChatEmoji parseEmoji(JSONObject json) {
        ChatEmoji emoji = new ChatEmoji();
        if (json != null) {
            emoji.setEmoji_type(json.optInt("emoji_type"));
            emoji.setUser_id(json.optString("user_id"));
            emoji.setNick_name(json.optString("nick_name"));
            emoji.setMid(json.optString("mid"));
            emoji.setLike_num(json.optString("like_num"));
        }
        return emoji;
    }
}
