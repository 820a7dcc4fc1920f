/*
 * Builds RecyclableWebViewObject list items from a news item model in two kinds: a TEMPLATE item
 * that carries template URLs, signatures and template data, and a COMMON item that carries a plain
 * URL. Both paths return null for a null model or null model data. Both read an optional height
 * proportion from the data's JSON meta string through one shared helper. The returned object only
 * holds these values as fields; loading waits until it is bound.
 */
package com.bravero.module.info.list_components.RecyclableWebView;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.browser.TemplateType;

import common.utils.model.RefactorNewsItemModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclableWebViewFactory {
    /**
     * Returns null when the model or its data is null, so callers must handle a null item.
     * Otherwise the item is typed TEMPLATE and keyed by the model's gid.
     */
    public static ViewObject createTemplate(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        if (null == model || null == model.getData()) {
            return null;
        }
        String proportion = "";
        RecyclableWebViewObject vo = new RecyclableWebViewObject(TemplateType.TEMPLATE, context, model.getGid(), model, actionDelegateFactory, viewObjectFactory);
        vo.templateData = model.getData().getTemplate_data();
        vo.templateUrl = model.getData().getTemplate_url();
        vo.commonTemplateUrl = model.getData().getTemplate_common_url();
        vo.templateSign = model.getData().getTemplate_url_sign();
        vo.commonTemplateSign = model.getData().getTemplate_common_url_sign();
        // An empty proportion here later stops the bind step from attaching any web view.
        proportion = extractProportion(model);
        vo.templateProportion = proportion;
        return vo;
    }
    public static ViewObject createCommon(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        if (null == model || null == model.getData()) {
            return null;
        }
        String proportion = "";
        RecyclableWebViewObject vo = new RecyclableWebViewObject(TemplateType.COMMON, context, model.getGid(), model, actionDelegateFactory, viewObjectFactory);
        // Only url is set and the template fields stay null; binding a COMMON item reads url
        // alone.
        vo.url = model.getData().getUrl();
        proportion = extractProportion(model);
        vo.templateProportion = proportion;
        return vo;
    }

    /**
     * Parses meta as JSON and returns its template_proportion entry, or an empty string when meta
     * is empty, is not valid JSON or lacks that key. For example, meta
     * {"template_proportion":"1.5"} gives "1.5". Parse errors are printed and swallowed, not
     * thrown.
     */
    private static String extractProportion(RefactorNewsItemModel model) {
        String proportion = "";
        if (!TextUtils.isEmpty(model.getData().getMeta())) {
            try {
                JSONObject meta = new JSONObject(model.getData().getMeta());
                proportion = meta.optString("template_proportion");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return proportion;
    }
}
