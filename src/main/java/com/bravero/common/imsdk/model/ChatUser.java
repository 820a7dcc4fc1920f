/*
 * Holds one chat user's profile fields and moves them in two ways: parse builds a user from a
 * JSONObject, and writeToParcel with the Parcel constructor carries it between Android components.
 * The parcel write and read sequences must list the fields in the same order, since a Parcel
 * stores values by position, not by name. The JSON keys live in the constants near parse, and
 * parse sets every field except through the parcel path.
 */
package com.bravero.common.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ChatUser implements Parcelable {
    private int role;
    private String auth_type;
    private String user_id;
    private String nick_name;
    private String description;
    private String head_img;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String fans;
    /**
     * is_guest and is_speak are strings, while is_sub is a boolean; a JSON number such as 1
     * arrives here as the text "1" through optString.
     */
    private String is_guest;
    private String is_speak;
    private boolean is_sub;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIs_guest() {
        return is_guest;
    }

    public void setIs_guest(String is_guest) {
        this.is_guest = is_guest;
    }

    public String getIs_speak() {
        return is_speak;
    }

    public void setIs_speak(String is_speak) {
        this.is_speak = is_speak;
    }

    public boolean is_sub() {
        return is_sub;
    }

    public void setIs_sub(boolean is_sub) {
        this.is_sub = is_sub;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, strings and a byte, with no file
        // descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (role, auth_type, user_id, nick_name, description, head_img, fans,
        // is_guest, is_speak, is_sub) must match the reads in the Parcel constructor; a new field
        // has to go in the same slot in both or every later value shifts.
        dest.writeInt(this.role);
        dest.writeString(this.auth_type);
        dest.writeString(this.user_id);
        dest.writeString(this.nick_name);
        dest.writeString(this.description);
        dest.writeString(this.head_img);
        dest.writeString(this.fans);
        dest.writeString(this.is_guest);
        dest.writeString(this.is_speak);
        // The boolean is written as one byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.is_sub ? (byte) 1 : (byte) 0);
    }

    public ChatUser() {
    }

    /**
     * Used by CREATOR to rebuild a user; it reads the values back in exactly the order
     * writeToParcel wrote them.
     */
    protected ChatUser(Parcel in) {
        this.role = in.readInt();
        this.auth_type = in.readString();
        this.user_id = in.readString();
        this.nick_name = in.readString();
        this.description = in.readString();
        this.head_img = in.readString();
        this.fans = in.readString();
        this.is_guest = in.readString();
        this.is_speak = in.readString();
        this.is_sub = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to recreate ChatUser objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatUser> CREATOR = new Parcelable.Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel source) {
            return new ChatUser(source);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    /**
     * These keys are read only by parse; renaming one changes which JSON member fills the field.
     */
    private static final String JSON_FIELD_ROLE = "role";
    private static final String JSON_FIELD_AUTH_TYPE = "auth_type";
    private static final String JSON_FIELD_USER_ID = "user_id";
    private static final String JSON_FIELD_NICK_NAME = "nick_name";
    private static final String JSON_FIELD_DESCRIPTION = "description";
    private static final String JSON_FIELD_HEAD_IMG = "head_img";
    private static final String JSON_FIELD_FANS = "fans";
    private static final String JSON_FIELD_IS_GUEST = "is_guest";
    private static final String JSON_FIELD_IS_SPEAK = "is_speak";
    private static final String JSON_FIELD_IS_SUB = "is_sub";

    /**
     * Never returns null. A null object gives a user with every string null, role 0 and is_sub false. For
     * a missing key, optString gives an empty string rather than null, and optBoolean gives false
     * when the key is missing or its value can't be turned into a boolean.
     */
    public static ChatUser parse(JSONObject jsonObject) {
        ChatUser m = new ChatUser();
        if (jsonObject != null) {
            // optInt gives 0 when role is missing or not numeric, the same as the unset default.
            m.setRole(jsonObject.optInt(JSON_FIELD_ROLE));
            m.setUser_id(jsonObject.optString(JSON_FIELD_USER_ID));
            m.setNick_name(jsonObject.optString(JSON_FIELD_NICK_NAME));
            m.setDescription(jsonObject.optString(JSON_FIELD_DESCRIPTION));
            m.setHead_img(jsonObject.optString(JSON_FIELD_HEAD_IMG));
            m.setFans(jsonObject.optString(JSON_FIELD_FANS));
            m.setAuth_type(jsonObject.optString(JSON_FIELD_AUTH_TYPE));
            m.setIs_guest(jsonObject.optString(JSON_FIELD_IS_GUEST));
            m.setIs_speak(jsonObject.optString(JSON_FIELD_IS_SPEAK));
            m.setIs_sub(jsonObject.optBoolean(JSON_FIELD_IS_SUB));
        }
        return m;
    }
}
