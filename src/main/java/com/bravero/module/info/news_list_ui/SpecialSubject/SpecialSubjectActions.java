/*
 * Routes actions raised by the special-subject list items, recording item and group clicks, then
 * opening either a tag's URL or the item's own URL. The click action updates the clicked model
 * and, when the parent view object holds a module-7 model, also records the click against that
 * group. Tag actions open the tag's URL and log a "subject_tag" event, and every other action id
 * opens the item's URL through openModel.
 */
package com.bravero.module.info.news_list_ui.SpecialSubject;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.model.RefactorNewsItemModel;
import common.utils.model.SpecialTag;

public class SpecialSubjectActions  {

    public static void handleAction(Context context, int actionId, Object data, ViewObject vo) {
        // Both the view object and its payload are needed by every branch below, so either one
        // being null ends handling here.
        if (vo == null || data == null) {
            return;
        }
        if (actionId == AppResources.IdRes.vo_action_id_click && data instanceof RefactorNewsItemModel) {
            RefactorNewsItemModel mRefactorNewsItemModel = (RefactorNewsItemModel) data;
            mRefactorNewsItemModel.onItemCLicked();
            // The parent's data replaces the local variable only to be checked, and the group
            // notice is sent on the original clicked item with the parent as argument.
            if (vo.getParent() != null && vo.getParent().getData() instanceof RefactorNewsItemModel) {
                mRefactorNewsItemModel = (RefactorNewsItemModel)vo.getParent().getData() ;
                if(mRefactorNewsItemModel!=null && mRefactorNewsItemModel.getModule()== 7) {
                    ((RefactorNewsItemModel) data).onGroupItemCLicked(mRefactorNewsItemModel);
                }
            }
        }

        // Any action id other than the special tag, including the click handled above, falls to
        // the else branch and opens the item's URL.
        if (actionId == AppResources.IdRes.vo_action_id_special_tag) {
            if (data instanceof SpecialTag) {
                QHStatAgent.onEvent(context, "subject_tag");
                UrlOpener.open(context, ((SpecialTag) data).getOpen_url());
            }
        } else {
            openModel(context, (RefactorNewsItemModel)data);
        }
    }

    /**
     * Opens the model's open_url through the shared UrlOpener, with no event logged here.
     */
    private static void openModel(Context context, RefactorNewsItemModel model) {
        UrlOpener.open(context,model.getOpen_url());
    }
}
