/*
 * Ignores its input and builds {"data": version}, where the version is parsed from the URL fixed
 * at creation; for example, a URL ending common_42.zip gives {"data":42}. prepareTemplate writes
 * this to info.json for checkTemplateInfo to compare later. A JSONException is logged and yields
 * an empty string, which NonBlankString then drops.
 */
package com.bravero.module.info.template;

import com.bravero.logger.Logger2;

import rx.functions.Func1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建json数据，创建失败返回空字符串
 */
final class JsonDataBuilder implements Func1 {
    private final TemplateManager manager;
    private final String url;

    private JsonDataBuilder(TemplateManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public static Func1 create(TemplateManager manager, String url) {
        return new JsonDataBuilder(manager, url);
    }

    @Override
    public Object call(Object o) {
        String data;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", manager.getVersionFromUrl(url));
            data = jsonObject.toString();
        } catch (JSONException e) {
            Logger2.logThrowable(e);
            data = "";
        }
        return data;
    }
}
