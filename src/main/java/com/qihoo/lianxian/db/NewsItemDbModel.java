/*
 * Stored form of a news item: a Realm object keyed by _id that holds the item's nid, time,
 * channel, group flag, stick value and extra text. Every public getter and setter calls the
 * matching overridden realmGet$ or realmSet$ method, and those methods are the only shown code
 * that reads or writes the fields. NewsItemDbHelper looks rows up by _id, nid, channel and time,
 * and groups them by uuid_flag when it trims a channel.
 */
package com.qihoo.lianxian.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.i;

public class NewsItemDbModel extends RealmObject implements i {
    /**
     * Primary key; NewsItemDbHelper.Delete matches rows on this value.
     */
    @PrimaryKey
    private String _id;
    private String nid;
    /**
     * A boxed Long, so a row can have no time. NewsItemDbHelper compares and orders rows on this
     * field.
     */
    private Long time;
    private String channel;
    /**
     * Group marker: SaveChannelList deletes the leading run of rows that share one value as a
     * single unit.
     */
    private String uuid_flag;
    private String news_stick;
    /**
     * Holds free-form text for the item; this class never parses it.
     */
    private String extraJson;

    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public String getNid() {
        return realmGet$nid();
    }

    public void setNid(String nid) {
        realmSet$nid(nid);
    }

    public Long getTime() {
        return realmGet$time();
    }

    public void setTime(Long time) {
        realmSet$time(time);
    }

    public String getChannel() {
        return realmGet$channel();
    }

    public void setChannel(String channel) {
        realmSet$channel(channel);
    }

    public String getUuid_flag() {
        return realmGet$uuid_flag();
    }

    public void setUuid_flag(String uuid_flag) {
        realmSet$uuid_flag(uuid_flag);
    }

    public String getNews_stick() {
        return realmGet$news_stick();
    }

    public void setNews_stick(String news_stick) {
        realmSet$news_stick(news_stick);
    }

    public String getExtraJson() {
        return realmGet$extraJson();
    }

    public void setExtraJson(String extraJson) {
        realmSet$extraJson(extraJson);
    }

    /**
     * These overrides read and write the plain fields directly, and the public accessors above
     * call them instead of touching the fields.
     */
    @Override
    public String realmGet$_id() {
        return this._id;
    }

    @Override
    public String realmGet$channel() {
        return this.channel;
    }

    @Override
    public String realmGet$extraJson() {
        return this.extraJson;
    }

    @Override
    public String realmGet$news_stick() {
        return this.news_stick;
    }

    @Override
    public String realmGet$nid() {
        return this.nid;
    }

    @Override
    public Long realmGet$time() {
        return this.time;
    }

    @Override
    public String realmGet$uuid_flag() {
        return this.uuid_flag;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$channel(String channel) {
        this.channel = channel;
    }

    @Override
    public void realmSet$extraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    @Override
    public void realmSet$news_stick(String news_stick) {
        this.news_stick = news_stick;
    }

    @Override
    public void realmSet$nid(String nid) {
        this.nid = nid;
    }

    @Override
    public void realmSet$time(Long time) {
        this.time = time;
    }

    @Override
    public void realmSet$uuid_flag(String uuid_flag) {
        this.uuid_flag = uuid_flag;
    }
}
