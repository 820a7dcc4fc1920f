/*
 * Stored record of a read news item: gid, read time, type and, in extraJson, text that f_2
 * produces from the whole RefactorNewsItemModel. Model2DbModel builds a row from a model, and
 * DbModel2Model rebuilds the model from that text alone. The gid, readTime and type columns are
 * copies that ReadNewsItemDbHelper uses to look up, order and count rows. Field access goes
 * through the overridden realmGet$ and realmSet$ methods.
 */
package com.qihoo.lianxian.db;

import android.text.TextUtils;

import com.e.a.f_2;
import com.qihoo.lianxian.model.RefactorNewsItemModel;

import io.realm.RealmObject;
import io.realm.l;

public class ReadNewsItemDbModel extends RealmObject implements l {
    private String gid;
    private Long readTime;
    /**
     * A primitive int, so unlike readTime it can never be null.
     */
    private int type;
    private String extraJson;

    /**
     * readTime starts at 0, so a new row has a value even before setReadTime runs.
     */
    public ReadNewsItemDbModel() {
        realmSet$readTime(0L);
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
     * Returns null for a null model or an empty gid, and callers treat that as nothing to store or
     * delete.
     */
    public static ReadNewsItemDbModel Model2DbModel(RefactorNewsItemModel model) {
        if (model == null || TextUtils.isEmpty(model.getGid()))
            return null;
        ReadNewsItemDbModel modeldb = new ReadNewsItemDbModel();
        modeldb.setGid(model.getGid());
        modeldb.setReadTime(model.getReadTime());
        modeldb.setType(model.getType());
        modeldb.setExtraJson(new f_2().a(model));
        return modeldb;
    }

    /**
     * Returns null when the row is null or its extraJson is empty. Otherwise the model is built
     * only from extraJson, and the gid, readTime and type columns are not read.
     */
    public static RefactorNewsItemModel DbModel2Model(ReadNewsItemDbModel modeldb) {
        RefactorNewsItemModel model;
        if (modeldb == null || TextUtils.isEmpty(modeldb.getExtraJson()))
            return null;
        model = new f_2().a(modeldb.getExtraJson(), RefactorNewsItemModel.class);

        return model;
    }

    @Override
    public String realmGet$extraJson() {
        return this.extraJson;
    }

    @Override
    public String realmGet$gid() {
        return this.gid;
    }

    @Override
    public Long realmGet$readTime() {
        return this.readTime;
    }

    @Override
    public int realmGet$type() {
        return this.type;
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
    public void realmSet$readTime(Long readTime) {
        this.readTime = readTime;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
