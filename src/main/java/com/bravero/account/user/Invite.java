/*
 * Parcelable data holder for an invite record, made of seven strings and one int reachable through
 * plain getters and setters. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, because Parcel reads are positional. CREATOR is the hook Android uses to rebuild
 * instances and arrays from a Parcel.
 */
package com.bravero.account.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Invite implements Parcelable {
    private String user_id;
    private int receive_type;
    private String gift_id;
    private String gift_name;
    private String message;
    private String open_url;
    private String activity_gid;
    private String log_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getActivity_gid() {
        return activity_gid;
    }

    public void setActivity_gid(String activity_gid) {
        this.activity_gid = activity_gid;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: user_id, receive_type, then the six remaining strings; a new
     * field must be appended here and read at the same position in Invite(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_id);
        dest.writeInt(this.receive_type);
        dest.writeString(this.gift_id);
        dest.writeString(this.gift_name);
        dest.writeString(this.message);
        dest.writeString(this.open_url);
        dest.writeString(this.activity_gid);
        dest.writeString(this.log_id);
    }

    /**
     * Leaves every string null and receive_type zero until setters fill them.
     */
    public Invite() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; a mismatch would shift every later
     * value into the wrong field, and reading the int at a string's position corrupts the rest.
     */
    protected Invite(Parcel in) {
        this.user_id = in.readString();
        this.receive_type = in.readInt();
        this.gift_id = in.readString();
        this.gift_name = in.readString();
        this.message = in.readString();
        this.open_url = in.readString();
        this.activity_gid = in.readString();
        this.log_id = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field by the name CREATOR to unmarshal Invite
     * objects.
     */
    public static final Creator<Invite> CREATOR = new Creator<Invite>() {
        @Override
        public Invite createFromParcel(Parcel source) {
            return new Invite(source);
        }

        @Override
        public Invite[] newArray(int size) {
            return new Invite[size];
        }
    };
}
