/*
 * Realm record linking a child news item's gid to the gid of its parent news item; the public
 * getters and setters pass through the realmGet$/realmSet$ accessors, which hold the values in
 * plain fields.
 */
package common.utils.db;

import io.realm.RealmObject;
import io.realm.common_utils_db_ChildNewsItemRealmProxyInterface;

/**
 * 新闻有子新闻
 * <p>
 */
public class ChildNewsItem extends RealmObject implements common_utils_db_ChildNewsItemRealmProxyInterface {
    /**
     * Primary key of the ChildNewsItem table as the migration declares it, where parentGid is also
     * marked required.
     */
    private String gid;

    private String parentGid;


    public String getGid() {
        return realmGet$gid();
    }

    public void setGid(String gid) {
        realmSet$gid(gid);
    }

    public String getParentGid() {
        return realmGet$parentGid();
    }

    public void setParentGid(String parentGid) {
        realmSet$parentGid(parentGid);
    }

    @Override
    public String realmGet$gid() {
        return gid;
    }

    @Override
    public String realmGet$parentGid() {
        return parentGid;
    }

    @Override
    public void realmSet$gid(String value) {
        gid = value;
    }

    @Override
    public void realmSet$parentGid(String value) {
        parentGid = value;
    }
}
