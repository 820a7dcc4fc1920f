/*
 * Describes one channel as a Parcelable value: ids, names, links, colours, int flags, a list of
 * news items, and nested sub and affairs channel lists. writeToParcel and the Parcel constructor
 * move a fixed subset of fields in the same order, and CREATOR rebuilds instances, including every
 * nested list. equals and hashCode rest only on cid, so collections treat two models with the same
 * cid as one channel whatever their other fields hold.
 */
package com.bravero.module.info.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class ChannelModel implements Parcelable {
    private int default_tab;
    private String channelType;
    /**
     * News items for the channel. This field is not written to the Parcel, so it comes back null
     * after a round trip.
     */
    private List<RefactorNewsItemModel> data;
    private String jump_openurl;
    private String from;
    private int can_del;   //是否可以删除
    private int is_local;  //是否是本地频道
    private String parent_id;
    private String inWhichGroup;
    private String tip;
    private String bgcolor;
    private String strcolor;
    private String exploration;
    private String showbtv;

    /**
     * Starts false and travels through the Parcel as a single byte.
     */
    private boolean hasSelected;

    public int getDefault_tab() {
        return default_tab;
    }

    public void setDefault_tab(int default_tab) {
        this.default_tab = default_tab;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public List<RefactorNewsItemModel> getData() {
        return data;
    }

    public void setData(List<RefactorNewsItemModel> data) {
        this.data = data;
    }

    public String getJump_openurl() {
        return jump_openurl;
    }

    public void setJump_openurl(String jump_openurl) {
        this.jump_openurl = jump_openurl;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getCan_del() {
        return can_del;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
    }

    public int getIs_local() {
        return is_local;
    }

    public void setIs_local(int is_local) {
        this.is_local = is_local;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getInWhichGroup() {
        return inWhichGroup;
    }

    public void setInWhichGroup(String inWhichGroup) {
        this.inWhichGroup = inWhichGroup;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getStrcolor() {
        return strcolor;
    }

    public void setStrcolor(String strcolor) {
        this.strcolor = strcolor;
    }

    public String getExploration() {
        return exploration;
    }

    public void setExploration(String exploration) {
        this.exploration = exploration;
    }

    public String getShowbtv() {
        return showbtv;
    }

    public void setShowbtv(String showbtv) {
        this.showbtv = showbtv;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    /**
     * Identity key: equals and hashCode read this field and nothing else.
     */
    private String cid;
    private String uid;
    private String cname;
    private String tname;
    private String icon;
    private String open_url;
    private String strategy;
    private String level;
    /**
     * Child channels of this same class. They are parcelled recursively through CREATOR, and
     * hasSub reports whether any exist.
     */
    private List<ChannelModel> sub;
    private List<ChannelModel> affairs;
    private int ctype;
    private int isfollow;    //1 关注， 0 未关注
    private String citycode;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<ChannelModel> getSub() {
        return sub;
    }

    public void setSub(List<ChannelModel> sub) {
        this.sub = sub;
    }

    public List<ChannelModel> getAffairs() {
        return affairs;
    }

    public void setAffairs(List<ChannelModel> affairs) {
        this.affairs = affairs;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    /**
     * Returns false for both a null list and an empty one, so a true result means getSub() can be
     * iterated directly.
     */
    public boolean hasSub() {
        return getSub() != null && getSub().size() > 0;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data carries no field names, so this write order must match the read order in the
     * Parcel constructor exactly. Adding a field in one place but not the other shifts every later
     * read. channelType, data, jump_openurl, from, can_del, is_local, parent_id, inWhichGroup,
     * bgcolor and strcolor are not written and return to their defaults after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.uid);
        dest.writeString(this.cname);
        dest.writeString(this.tname);
        dest.writeString(this.icon);
        dest.writeString(this.open_url);
        dest.writeString(this.strategy);
        dest.writeString(this.level);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.sub);
        dest.writeTypedList(this.affairs);
        dest.writeInt(this.ctype);
        dest.writeInt(this.isfollow);
        dest.writeInt(this.default_tab);
        dest.writeString(this.citycode);
        dest.writeString(this.showbtv);
        dest.writeString(this.exploration);
        dest.writeString(this.tip);
        // Writes 1 for true and 0 for false. The reader treats any nonzero byte as true.
        dest.writeByte(this.hasSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Integer.parseInt("1") yields 1, so this is true only when isfollow equals 1. Values such as
     * 0, 2 or -1 all give false.
     */
    public boolean isLike() {
        return getIsfollow() == Integer.parseInt("1");
    }

    /**
     * Leaves every field null, 0 or false, ready for the setters.
     */
    public ChannelModel() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Fields absent from the stream keep their
     * defaults.
     */
    protected ChannelModel(Parcel in) {
        this.cid = in.readString();
        this.uid = in.readString();
        this.cname = in.readString();
        this.tname = in.readString();
        this.icon = in.readString();
        this.open_url = in.readString();
        this.strategy = in.readString();
        this.level = in.readString();
        // Uses this class's own CREATOR, so each child goes through this constructor in turn.
        this.sub = in.createTypedArrayList(CREATOR);
        this.affairs = in.createTypedArrayList(CREATOR);
        this.ctype = in.readInt();
        this.isfollow = in.readInt();
        this.default_tab = in.readInt();
        this.citycode = in.readString();
        this.showbtv = in.readString();
        this.exploration = in.readString();
        this.tip = in.readString();
        this.hasSelected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this exact static name. The platform looks it up to unparcel
     * ChannelModel values and arrays.
     */
    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel source) {
            return new ChannelModel(source);
        }

        // Returns an array of nulls of the requested size for the caller to fill.
        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };


    /**
     * The same instance is always equal. Otherwise another ChannelModel matches only when this cid
     * is non-null and equal to its cid. Two models with cid "12" but different cname are equal,
     * while a model with a null cid equals only itself, even when compared with another null-cid
     * model.
     */
    @Override
    public boolean equals(Object anObject) {
        boolean equal;
        if (this == anObject) {
            equal = true;
        } else if (anObject instanceof ChannelModel) {
            ChannelModel ch = (ChannelModel) anObject;
            equal = cid != null && cid.equals(ch.getCid());
        } else {
            equal = false;
        }
        return equal;
    }

    /**
     * Derived from cid alone to stay consistent with equals. Every null-cid model hashes to 0.
     */
    @Override
    public int hashCode() {
        return cid != null ? cid.hashCode() : 0;
    }
}
