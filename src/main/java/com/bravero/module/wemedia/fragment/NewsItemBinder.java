/*
 * Adapts the list library's ActionDelegate callback to a NewsItemActionHandler, passing context,
 * position and view object through unchanged and casting each item to RefactorNewsItemModel.
 */
package com.bravero.module.wemedia.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemBinder implements ActionDelegate {

    private final NewsItemActionHandler delegate;

    private NewsItemBinder(NewsItemActionHandler delegate) {
        this.delegate = delegate;
    }

    public static ActionDelegate create(NewsItemActionHandler delegate) {
        return new NewsItemBinder(delegate);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The cast fails with a ClassCastException if the item is not a RefactorNewsItemModel.
        delegate.onNewsItemAction(context, position, (RefactorNewsItemModel) o, viewObject);
    }
}
