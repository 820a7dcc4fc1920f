/*
 * Holds a channel's id, cid and cname strings and makes them Parcelable so the channel can pass
 * between Android components. writeToParcel and the Parcel constructor handle the three strings in
 * the order id, cid, cname; both must keep that order, since a Parcel reads values back by
 * position.
 */
package com.qihoo.lianxian.model.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveChannel implements Parcelable {
    private String id;
    private String channel_cid;
    private String channel_cname;

    public String getId() {
        return id;
    }

    public String getChannel_cid() {
        return channel_cid;
    }

    /**
     * Named getChannel_name but returns the channel_cname field, which setChannel_cname sets.
     */
    public String getChannel_name() {
        return channel_cname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel_cid(String channel_cid) {
        this.channel_cid = channel_cid;
    }

    public void setChannel_cname(String channel_cname) {
        this.channel_cname = channel_cname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.channel_cid);
        dest.writeString(this.channel_cname);
    }

    public LiveChannel() {
    }

    protected LiveChannel(Parcel in) {
        this.id = in.readString();
        this.channel_cid = in.readString();
        this.channel_cname = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild LiveChannel objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<LiveChannel> CREATOR = new Parcelable.Creator<LiveChannel>() {
        @Override
        public LiveChannel createFromParcel(Parcel source) {
            return new LiveChannel(source);
        }

        @Override
        public LiveChannel[] newArray(int size) {
            return new LiveChannel[size];
        }
    };

}
