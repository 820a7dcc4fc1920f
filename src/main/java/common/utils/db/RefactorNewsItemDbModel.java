package common.utils.db;

import io.realm.RealmObject;

/**
 * One stored item of a channel's news list (RealmConfig's schema "RefactorNewsItemDbModel"): keyed
 * by id, gid plus channel, ordered within the channel by index; the whole item is kept in
 * extraJson.
 */
public class RefactorNewsItemDbModel extends RealmObject {
    private String id;
    private String gid;
    private String channel;
    private Integer isStick;
    private String parentGid;
    private Long index;
    private Long time;
    private String extraJson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Integer getIsStick() {
        return isStick;
    }

    public void setIsStick(Integer isStick) {
        this.isStick = isStick;
    }

    public String getParentGid() {
        return parentGid;
    }

    public void setParentGid(String parentGid) {
        this.parentGid = parentGid;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
