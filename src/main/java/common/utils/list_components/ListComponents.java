package common.utils.list_components;

import com.bravero.common_recyclerview_adapter.b.ActionRegistry;
import com.bravero.resources.AppResources;

import common.utils.model.RefactorNewsItemModel;

/** Registers what the news list items do when clicked or shared (NewsListActions). */
public class ListComponents {

    @SuppressWarnings("unchecked")
    public static void init() {
        ActionRegistry.getInstance().addActionIdAction(AppResources.AppIdResources.vo_action_id_click,
                RefactorNewsItemModel.class, NewsItemActionDelegate.getInstance());
        ActionRegistry.getInstance().addActionIdAction(AppResources.AppIdResources.vo_action_id_share,
                RefactorNewsItemModel.class, NewsItemActionDelegate.getInstance());
    }
}
