/*
 * Realm row for one read news item: gid, read time and type are kept as queryable columns, while
 * the whole RefactorNewsItemModel is stored as Gson JSON in extraJson. Model2DbModel and
 * DbModel2Model convert in each direction, so reading a row back restores the model from that
 * JSON, not from the columns.
 */
package common.utils.db;

import android.text.TextUtils;

import com.google.gson.Gson;

import common.utils.model.RefactorNewsItemModel;

import io.realm.RealmObject;
import io.realm.common_utils_db_ReadNewsItemDbModelRealmProxyInterface;

public class ReadNewsItemDbModel extends RealmObject implements common_utils_db_ReadNewsItemDbModelRealmProxyInterface {
    private String gid ;
    private Long readTime;
    private int type;
    private String extraJson;

    /**
     * Starts readTime at 0 rather than null.
     */
    public ReadNewsItemDbModel() {
        this.realmSet$readTime(0L);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getType() {
        return realmGet$type();
    }

    public String getGid() {
        return realmGet$gid();
    }

    public void setGid(String gid) {
        realmSet$gid(gid);
    }

    public Long getReadTime() {
        return realmGet$readTime();
    }

    public void setReadTime(Long readTime) {
        realmSet$readTime(readTime);
    }

    public String getExtraJson() {
        return realmGet$extraJson();
    }

    public void setExtraJson(String extraJson) {
        realmSet$extraJson(extraJson);
    }

    /**
     * Returns null for a null model or an empty gid, so rows built here always carry a gid. The
     * JSON is a snapshot of the whole model at conversion time, including its gid, readTime and
     * type.
     */
    public static ReadNewsItemDbModel Model2DbModel(RefactorNewsItemModel refactorNewsItemModel) {
        if (refactorNewsItemModel == null || TextUtils.isEmpty(refactorNewsItemModel.getGid())) {
            return null;
        }
        ReadNewsItemDbModel readNewsItemDbModel = new ReadNewsItemDbModel();
        readNewsItemDbModel.setGid(refactorNewsItemModel.getGid());
        readNewsItemDbModel.setReadTime(refactorNewsItemModel.getReadTime());
        readNewsItemDbModel.setType(refactorNewsItemModel.getType());
        readNewsItemDbModel.setExtraJson(new Gson().toJson(refactorNewsItemModel));
        return readNewsItemDbModel;
    }


    /**
     * Only extraJson is read; the gid, readTime and type columns are ignored, so a row whose
     * columns were changed after creation still yields the model as it was serialized.
     */
    public static RefactorNewsItemModel DbModel2Model(ReadNewsItemDbModel readNewsItemDbModel) {
        if (readNewsItemDbModel == null || TextUtils.isEmpty(readNewsItemDbModel.getExtraJson())) {
            return null;
        }
        return new Gson().fromJson(readNewsItemDbModel.getExtraJson(), RefactorNewsItemModel.class);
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
    public Long realmGet$readTime() {
        return readTime;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$extraJson(String value) {
        extraJson = value;
    }

    @Override
    public void realmSet$gid(String value) {
        gid = value;
    }

    @Override
    public void realmSet$readTime(Long value) {
        readTime = value;
    }

    @Override
    public void realmSet$type(int value) {
        type = value;
    }
}
