/*
 * Builds a list-row view object for one manuscript and copies the model's fields into it. create
 * constructs a MyManuscriptViewObject and fills it through bindModel. The check-status and reason
 * fields arrive as JSON strings and are split into separate text, color and id fields. The tab
 * type, together with the parsed status id, then chooses which time label and which timestamp the
 * row shows.
 */
package com.bravero.module.wemedia.components.ManuscriptView;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.ManuscriptData;

import org.json.JSONObject;

public class ManuscriptViewBinder {
    public static ViewObject create(ManuscriptData model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        MyManuscriptViewObject viewObject = new MyManuscriptViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        bindModel(model, viewObject);
        return viewObject;
    }

    public static void bindModel(ManuscriptData model, MyManuscriptViewObject viewObject) {
        viewObject.id = model.getGid();
        viewObject.title = model.getTitle();
        viewObject.is_revoke = model.getIs_revoke();
        // Only the first cover is used; a null or empty covers array gives "" rather than null.
        viewObject.image = model.getCovers() != null && model.getCovers().length > 0 ? model.getCovers()[0] : "";
        viewObject.news_type = model.getNews_type();
        if (!TextUtils.isEmpty(model.getCheck_status())) {
            try {
                // optString returns "" for a missing key, so absent keys give "" and not null.
                // Malformed JSON goes to the catch and leaves stateText, stateColor and status_id
                // null.
                JSONObject statejsonObj = new JSONObject(model.getCheck_status());
                if (statejsonObj != null) {
                    viewObject.stateText = statejsonObj.optString("check_status");
                    viewObject.stateColor = statejsonObj.optString("color");
                    viewObject.status_id = statejsonObj.optString("status_id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(model.getReason())) {
            try {
                JSONObject resonjsonObj = new JSONObject(model.getReason());
                if (resonjsonObj != null) {
                    // A reason that is empty or the literal text "null" is mapped to "", so the
                    // row never shows the word null.
                    viewObject.reasonText = TextUtils.isEmpty(resonjsonObj.optString("reason")) || resonjsonObj.optString("reason").equals("null") ? "" : resonjsonObj.optString("reason");
                    viewObject.reasonColor = resonjsonObj.optString("color");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Tab "6" picks the label by status_id. For example, tab "6" with status "11" and
        // is_revoke "1" gets the revoke label with mtime. Tab "6" with an empty status_id, or any
        // tab other than "6" and "1", leaves tiem_preText and time null.
        if (model.getTabType().equals("6") && !TextUtils.isEmpty(viewObject.status_id)) {
            switch (viewObject.status_id) {
                case "11":
                    // Any is_revoke other than exactly "1", including null or empty, gets the
                    // publish label.
                    if (TextUtils.isEmpty(model.getIs_revoke()) || !model.getIs_revoke().equals("1")) {
                        viewObject.tiem_preText = "发布时间:";
                    } else {
                        viewObject.tiem_preText = "撤回时间:";
                    }
                    viewObject.time = model.getMtime();
                    break;

                case "10":
                    viewObject.tiem_preText = "提审时间:";
                    viewObject.time = model.getMtime();
                    break;

                case "12":
                    viewObject.tiem_preText = "审核时间:";
                    viewObject.time = model.getMtime();
                    break;

                default:
                    viewObject.tiem_preText = "提审时间:";
                    viewObject.time = model.getMtime();
                    break;
            }

        } else if (model.getTabType().equals("1")) {
            // Tab "1" shows the update time instead of mtime.
            viewObject.tiem_preText = "上次编辑:";
            viewObject.time = model.getUpdateTime();
        }
        viewObject.tabType = model.getTabType();
        viewObject.openurl = model.getOpen_url();
        viewObject.publishStatus = model.getPublish_status();
    }
}
