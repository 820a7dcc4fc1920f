/*
 * A stateless singleton that connects the adapter's generic action callback to
 * NewsListActions.handleItemAction, passing the context, position and view object through
 * unchanged.
 */
package common.utils.list_components;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemActionDelegate implements ActionDelegate {

    private static final NewsItemActionDelegate INSTANCE = new NewsItemActionDelegate();

    private NewsItemActionDelegate() {

    }

    public static ActionDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(Context context, int position, Object value, ViewObject vo) {
        // The value must be a RefactorNewsItemModel or null; any other type makes this cast throw
        // ClassCastException.
        RefactorNewsItemModel item = (RefactorNewsItemModel)value;
        NewsListActions.handleItemAction(context, position, item, vo);
    }
}
