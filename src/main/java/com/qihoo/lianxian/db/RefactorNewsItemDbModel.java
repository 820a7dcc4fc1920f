/*
 * Maps a news item model to a Realm-stored row and back. Model2DbModel copies the item's key
 * fields into columns and builds a composite id from gid and channel. It also stores the string
 * that f_2.a produces from the whole item in extraJson. DbModel2Model rebuilds an item from that
 * extraJson string alone, so the other columns are never read back by this class.
 */
package com.qihoo.lianxian.db;

import android.text.TextUtils;

import com.e.a.f_2;
import com.qihoo.lianxian.model.RefactorNewsItemModel;

import io.realm.RealmObject;
import io.realm.x;

/**
 * Every public getter and setter goes through the matching realmGet$/realmSet$ method instead of
 * touching a field directly. In this class those methods just read and write the backing fields.
 */
public class RefactorNewsItemDbModel extends RealmObject implements x {
    /**
     * Composite key set by Model2DbModel: gid followed by channel. For example, gid "a1" with
     * channel "tech" gives "a1tech", and a null or empty channel gives just "a1".
     */
    private String id;
    private String gid;
    private String channel;
    private String uuid;
    private Long time;
    /**
     * Copied from the item's data object, or set to 0 when the item has no data object.
     */
    private Integer isStick;
    /**
     * Holds the whole item as produced by f_2.a; it is the only field DbModel2Model reads when
     * rebuilding an item.
     */
    private String extraJson;
    private String parentGid;

    public RefactorNewsItemDbModel() {
        super();
    }


    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getGid() {
        return realmGet$gid();
    }

    public void setGid(String gid) {
        realmSet$gid(gid);
    }

    public String getChannel() {
        return realmGet$channel();
    }

    public void setChannel(String channel) {
        realmSet$channel(channel);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public Long getTime() {
        return realmGet$time();
    }

    public void setTime(Long time) {
        realmSet$time(time);
    }

    public Integer getIsStick() {
        return realmGet$isStick();
    }

    public void setIsStick(Integer isStick) {
        realmSet$isStick(isStick);
    }

    public String getExtraJson() {
        return realmGet$extraJson();
    }

    public void setExtraJson(String extraJson) {
        realmSet$extraJson(extraJson);
    }

    public String getParentGid() {
        return realmGet$parentGid();
    }

    public void setParentGid(String parentGid) {
        realmSet$parentGid(parentGid);
    }

    /**
     * Returns null when the item is null or its gid is null or empty, so callers must check the
     * result before saving it.
     */
    public static RefactorNewsItemDbModel Model2DbModel(RefactorNewsItemModel item) {
        if (item != null && !TextUtils.isEmpty(item.getGid())) {
            RefactorNewsItemDbModel result = new RefactorNewsItemDbModel();
            result.setId(item.getGid() + (TextUtils.isEmpty(item.getChannel())?"":item.getChannel()));
            result.setIsStick(item.getData() != null ? item.getData().getIs_stick() : 0);
            result.setTime(item.getTime());
            result.setChannel(item.getChannel());
            result.setGid(item.getGid());
            result.setUuid(item.getUuid());
            result.setParentGid(item.getParentGid());
            // A new f_2 is created on each call, and its a(item) output becomes extraJson.
            f_2 factory = new f_2();
            result.setExtraJson(factory.a(item));
            return result;
        }
        return null;
    }

    /**
     * Returns null for a null model or an empty extraJson. Otherwise f_2.a rebuilds the item from
     * extraJson and the target class alone, so a change made only to a column such as isStick or
     * time is not reflected in the result.
     */
    public static RefactorNewsItemModel DbModel2Model(RefactorNewsItemDbModel model) {

        if(model != null && !TextUtils.isEmpty(model.getExtraJson())) {
            f_2 factory = new f_2();
            RefactorNewsItemModel item = factory.a(model.getExtraJson(), RefactorNewsItemModel.class);
            return item;
        }
        return null;
    }

    /**
     * The accessor pairs below are the storage path behind all the getters and setters above.
     */
    @Override
    public String realmGet$channel() {
        return channel;
    }

    @Override
    public String realmGet$extraJson() {
        return extraJson;
    }

    @Override
    public String realmGet$gid() {
        return gid;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$isStick() {
        return isStick;
    }

    @Override
    public String realmGet$parentGid() {
        return parentGid;
    }

    @Override
    public Long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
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
    public void realmSet$gid(String gid) {
        this.gid = gid;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isStick(Integer isStick) {
        this.isStick = isStick;
    }

    @Override
    public void realmSet$parentGid(String parentGid) {
        this.parentGid = parentGid;
    }

    @Override
    public void realmSet$time(Long time) {
        this.time = time;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }
}
