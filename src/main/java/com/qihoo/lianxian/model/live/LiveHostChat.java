/*
 * Holds one host message in a live stream: host details, message text, image, time, an optional
 * quoted user comment, video, linked NewsItemModel, key, ding count, stick flag and vote id.
 * Everything is stored through plain accessors with no checks, so unset ints read 0 and references
 * read null. RefUserContent and Video are non-static inner classes with public fields, so creating
 * one with new needs an enclosing LiveHostChat instance.
 */
package com.qihoo.lianxian.model.live;

import com.qihoo.lianxian.model.NewsItemModel;

public class LiveHostChat {
    private int id;
    private String live_id;
    /**
     * The type is an int code; this class defines no values for it.
     */
    private int message_type;
    private String host_id;
    private String host_role;
    private String host_icon;
    private String host_name;
    private RefUserContent ref_user_content;
    private String time;
    private String message;
    private String image;
    private Video video;
    private NewsItemModel link_data;
    private String key;
    /**
     * Count stored as an int, 0 until setDing is called.
     */
    private int ding;
    /**
     * Set to false explicitly, the same value a boolean field gets by default.
     */
    private boolean is_stick = false;
    private int vote_id;

    public void setId(int id) {
        this.id = id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public void setHost_role(String host_role) {
        this.host_role = host_role;
    }

    public void setHost_icon(String host_icon) {
        this.host_icon = host_icon;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public void setRef_user_content(RefUserContent ref_user_content) {
        this.ref_user_content = ref_user_content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public int getId() {
        return this.id;
    }

    public String getLive_id() {
        return this.live_id;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public String getHost_id() {
        return this.host_id;
    }

    public String getHost_role() {
        return this.host_role;
    }

    public String getHost_icon() {
        return this.host_icon;
    }

    public String getHost_name() {
        return this.host_name;
    }

    public RefUserContent getRef_user_content() {
        return this.ref_user_content;
    }

    public String getTime() {
        return this.time;
    }

    public String getMessage() {
        return this.message;
    }

    public String getImage() {
        return this.image;
    }

    public Video getVideo() {
        return this.video;
    }

    /**
     * setLinkData and setLink_data both write link_data, and getLink_Data and getLink_data both
     * read it, so either pair gives the same value.
     */
    public void setLinkData(NewsItemModel new_headline) {
        link_data = new_headline;
    }

    public NewsItemModel getLink_Data() {
        return link_data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDing(int ding) {
        this.ding = ding;
    }

    public int getDing() {
        return ding;
    }

    public void setIs_stick(boolean is_stick) {
        this.is_stick = is_stick;
    }

    public boolean is_stick() {
        return is_stick;
    }

    public String getKey() {
        return key;
    }

    /**
     * Non-static, so each instance is tied to an outer LiveHostChat and needs one to be created.
     */
    public class RefUserContent {
        public String username;
        public String content;
    }

    /**
     * Like RefUserContent, an inner class needing an outer LiveHostChat instance; all three fields
     * are strings.
     */
    public class Video {
        public String video_id;
        public String video_tag;
        public String video_type;
    }

    public void setLink_data(NewsItemModel link_data) {
        this.link_data = link_data;
    }

    public NewsItemModel getLink_data() {
        return link_data;
    }

    public void setVote_id(int vote_id) {
        this.vote_id = vote_id;
    }

    public int getVote_id() {
        return vote_id;
    }
}
