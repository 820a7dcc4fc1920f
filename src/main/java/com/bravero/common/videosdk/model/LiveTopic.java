package com.bravero.common.videosdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live topic: id, name, whether it is pinned on top and how many lives use it.
 */
public class LiveTopic implements Parcelable {
    private String id;
    private String name;
    private String is_top;
    private String num;

    public LiveTopic() {
    }

    public LiveTopic(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected LiveTopic(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.is_top = in.readString();
        this.num = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.is_top);
        dest.writeString(this.num);
    }

    public static final Parcelable.Creator<LiveTopic> CREATOR = new Parcelable.Creator<LiveTopic>() {
        @Override
        public LiveTopic createFromParcel(Parcel source) {
            return new LiveTopic(source);
        }

        @Override
        public LiveTopic[] newArray(int size) {
            return new LiveTopic[size];
        }
    };
}
