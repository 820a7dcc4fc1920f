package com.bravero.module.info.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A news item's detail (the answer of the detail url): its ids, type ("news", "theme", "gallery",
 * "video" ...), title, source, time, the content blocks the page shows, the editor, the like and
 * collect state, the media it belongs to and its share text. It travels in a Parcel as its JSON.
 */
public class NewsDetail implements Parcelable {
    private String gid;
    private String news_id;
    private String type;
    private String title;
    private String summary;
    private String source;
    private String pdate;
    private String url;
    private String wapurl;
    private String image;
    private String s_log;
    private String read_formid;
    private String channel_parents;
    private String user_code;
    private String news_edit_user;
    private int prohibitComment;
    private int isCollect;
    private int ding;
    private int isDing;
    private RelatedMedia media;
    private ShareInfo share;
    private ArrayList<NewsContent> content;

    public NewsDetail() {
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getS_log() {
        return s_log;
    }

    public void setS_log(String s_log) {
        this.s_log = s_log;
    }

    public String getRead_formid() {
        return read_formid;
    }

    public void setRead_formid(String read_formid) {
        this.read_formid = read_formid;
    }

    public String getChannel_parents() {
        return channel_parents;
    }

    public void setChannel_parents(String channel_parents) {
        this.channel_parents = channel_parents;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getNews_edit_user() {
        return news_edit_user;
    }

    public void setNews_edit_user(String news_edit_user) {
        this.news_edit_user = news_edit_user;
    }

    public int getProhibitComment() {
        return prohibitComment;
    }

    public void setProhibitComment(int prohibitComment) {
        this.prohibitComment = prohibitComment;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getDing() {
        return ding;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }

    public int getIsDing() {
        return isDing;
    }

    public void setIsDing(int isDing) {
        this.isDing = isDing;
    }

    public RelatedMedia getMedia() {
        return media;
    }

    public void setMedia(RelatedMedia media) {
        this.media = media;
    }

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }

    public ArrayList<NewsContent> getContent() {
        return content;
    }

    public void setContent(ArrayList<NewsContent> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<NewsDetail> CREATOR = new Creator<NewsDetail>() {
        @Override
        public NewsDetail createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), NewsDetail.class);
        }

        @Override
        public NewsDetail[] newArray(int size) {
            return new NewsDetail[size];
        }
    };

    /**
     * The text a share of the item carries.
     */
    public static class ShareInfo {
        private String title;
        private String summary;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }
    }
}
