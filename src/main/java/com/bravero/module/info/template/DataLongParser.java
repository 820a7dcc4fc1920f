/*
 * Reads the long "data" field from a JSON string. A JSONException from malformed text, a missing
 * key or a non-numeric value becomes null, which NonNullLong then drops in checkTemplateInfo.
 */
package com.bravero.module.info.template;

import rx.functions.Func1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json版本数据，成功返回“data”，失败返回null
 */
final class DataLongParser implements Func1 {
    private static final DataLongParser INSTANCE = new DataLongParser();

    private DataLongParser() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        String jsonStr = (String) o;
        Long value;
        try {
            JSONObject json = new JSONObject(jsonStr);
            value = json.getLong("data");
        } catch (JSONException ignored) {
            value = null;
        }
        return value;
    }
}
