package common.utils.list_components;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

/** What a news item's click or share does (NewsListActions.handleItemAction). */
public class NewsItemActions {

    public static void handleViewAction(Context context, int actionId, RefactorNewsItemModel model, ViewObject viewObject) {
        NewsListActions.handleItemAction(context, actionId, model, viewObject);
    }
}
