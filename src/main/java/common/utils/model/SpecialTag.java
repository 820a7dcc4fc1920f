/*
 * Holds six display values and makes them passable between Android components through Parcelable.
 * Only open_url and title are written to a Parcel and read back, in that order. module, govern_id,
 * govern_name and govern_image are not parcelled, so a copy rebuilt through CREATOR has module 0
 * and the three govern strings null.
 */
package common.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialTag implements Parcelable {
    private int module;//模块显示位置

    private String govern_id;//机构id

    private String govern_name;//机构名称

    private String govern_image;//机构头像

    private String open_url;//打开地址

    private String title;//模块标题


    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getGovern_id() {
        return govern_id;
    }

    public void setGovern_id(String govern_id) {
        this.govern_id = govern_id;
    }

    public String getGovern_name() {
        return govern_name;
    }

    public void setGovern_name(String govern_name) {
        this.govern_name = govern_name;
    }

    public String getGovern_image() {
        return govern_image;
    }

    public void setGovern_image(String govern_image) {
        this.govern_image = govern_image;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.open_url);
        dest.writeString(this.title);
    }

    public SpecialTag() {
    }

    protected SpecialTag(Parcel in) {
        this.open_url = in.readString();
        this.title = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<SpecialTag> CREATOR = new Parcelable.Creator<SpecialTag>() {
        @Override
        public SpecialTag createFromParcel(Parcel source) {
            return new SpecialTag(source);
        }

        @Override
        public SpecialTag[] newArray(int size) {
            return new SpecialTag[size];
        }
    };
}
